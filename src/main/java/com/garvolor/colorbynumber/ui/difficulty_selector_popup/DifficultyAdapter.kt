/*
 * Items arrive through ListAdapter's submitted list, and DiffCallback matches them by difficulty,
 * so a change of selection rebinds the existing row instead of replacing it. Each holder gets its
 * click listener once, at creation, and looks up its position only when tapped. Binding picks the
 * label text, selected state and opacity from the item.
 */
package com.garvolor.colorbynumber.ui.difficulty_selector_popup

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.DifficultyModeItem
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.oilpainting.R

/**
 * The difficulty selector popup's list: one page per difficulty with its name, the selected one
 * at full opacity. A tap reports the current list, the tapped index and its item.
 */
class DifficultyAdapter(
    private val onItemClick: (List<DifficultyModeItem>, Int, DifficultyModeItem) -> Unit,
) : ListAdapter<DifficultyModeItem, DifficultyAdapter.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_difficulty_selector_popup, parent, false) as TextView
        return ViewHolder(view).apply {
            view.setOnClickListener {
                // The position is read at tap time rather than at bind time, because rows shift as
                // new lists are submitted; NO_POSITION, while a row is being removed or an update
                // is pending, drops the tap.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick(currentList, position, currentList[position])
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.name.setText(
            when (item.difficulty) {
                SvgDifficulty.EASY -> R.string.difficulty_selector_popup_easy
                // DEFAULT and MEDIUM show the same normal label, so the list gives them identical
                // text.
                SvgDifficulty.DEFAULT, SvgDifficulty.MEDIUM -> R.string.difficulty_selector_popup_normal
                SvgDifficulty.HARD -> R.string.difficulty_selector_popup_hard
            }
        )
        holder.name.isSelected = item.isSelected
        // Unselected rows are drawn at half opacity; isSelected also sets the view's selected
        // state, which state-list resources can react to.
        holder.name.alpha = if (item.isSelected) 1f else 0.5f
    }

    /** One difficulty's name. */
    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    /** Items are the same difficulty; contents also compare the selection. */
    private object DiffCallback : DiffUtil.ItemCallback<DifficultyModeItem>() {
        override fun areItemsTheSame(oldItem: DifficultyModeItem, newItem: DifficultyModeItem) =
            oldItem.difficulty == newItem.difficulty

        /**
         * Compares with equals, so a change of isSelected alone counts as changed contents and the
         * row is rebound.
         */
        override fun areContentsTheSame(oldItem: DifficultyModeItem, newItem: DifficultyModeItem) =
            oldItem == newItem
    }
}
