/*
 * Turns a list of SettingsModel items into RecyclerView rows. Each item's viewType picks one of
 * four holder classes in onCreateViewHolder, and onBindViewHolder casts the holder back by the
 * item's class and binds it. Switch and title holders also receive the click callback given to the
 * constructor. ListAdapter diffs each submitted list against the current one using DIFF_CALLBACK.
 */
package app.settings

import app.ui.inflate
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.oilpainting.R

class SettingsAdapter(
    private val onItemClicked: (SettingsOption) -> Unit
) : ListAdapter<SettingsModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SettingsModel>() {

            override fun areItemsTheSame(oldItem: SettingsModel, newItem: SettingsModel): Boolean {
                // Items match when their classes share a simple name, so any two items of the same
                // model type count as one entry and only their contents are compared.
                return oldItem::class.simpleName == newItem::class.simpleName
            }

            override fun areContentsTheSame(oldItem: SettingsModel, newItem: SettingsModel): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(oldItem: SettingsModel, newItem: SettingsModel): Any? {
                // DiffUtil asks for a payload only for items that are the same but whose contents
                // differ, so this yields false in that case.
                return oldItem == newItem
            }
        }
    }

    /**
     * The model's viewType must be one of the codes handled in onCreateViewHolder; any other code
     * throws there.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each cast relies on the item's viewType creating the matching holder class; a model type
        // not listed here leaves its holder unbound.
        when {
            item is SettingsModel.SwitchModel -> {
                (holder as SwitchViewHolder).bind(item)
            }
            item is SettingsModel.TitleModel -> {
                (holder as TitleViewHolder).bind(item)
            }
            item is SettingsModel.EmptyModel -> {
                (holder as DescriptionViewHolder).bind(item)
            }
            item is SettingsModel.InfoModel -> {
                (holder as InfoViewHolder).bind(item)
            }
        }
    }

    /**
     * These codes must agree with each model's viewType; an unknown code throws
     * IllegalStateException instead of producing a fallback row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                SwitchViewHolder(parent.inflate(R.layout.holder_settings_simple_switcher), onItemClicked)
            }
            1 -> {
                TitleViewHolder(parent.inflate(R.layout.holder_settings_simple_title), onItemClicked)
            }
            2 -> {
                DescriptionViewHolder(parent.inflate(R.layout.holder_settings_empty_view))
            }
            3 -> {
                InfoViewHolder(parent.inflate(R.layout.holder_settings_info))
            }
            else -> {
                throw IllegalStateException("wrong view type")
            }
        }
    }
}
