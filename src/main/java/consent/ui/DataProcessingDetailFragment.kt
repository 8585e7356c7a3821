/*
 * Shows one data-processing entry at a time on a TV-style screen and lets the user step through
 * the list with the left and right D-pad keys. The list and the current index live in
 * purposesModel, while model holds the entry whose title and texts are drawn. A key release moves
 * the index, picks slide animations for both text switchers, copies the entry at the new index
 * into model.item and redraws through updateViews. The key listener and updateViews rely on
 * onCreateView having found both switchers and given them factories.
 */
package consent.ui

import android.animation.LayoutTransition
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.viewmodel.factory.ViewModelFactory
import app.consent.ui.PurposesModelLite
import app.consent.ui.TvPurposesModel

class DataProcessingDetailFragment : Fragment() {
    private lateinit var rootView: View

    private lateinit var model: PurposesModelLite

    private lateinit var purposesModel: TvPurposesModel

    private lateinit var descriptionTextSwitcher: TextSwitcher

    private lateinit var titleTextSwitcher: TextSwitcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are built from factories fed by the same singleton's config provider,
        // event bus and vendor state; if the fragment has no activity at this point, neither
        // lateinit field is set.
        val consentSdk: ConsentSdk = ConsentSdk.getInstance()
        activity?.let {
            model = ViewModelFactory.forPurposesModelLite(
                consentSdk.configProvider,
                consentSdk.eventBus,
                consentSdk.vendorsState
            ).getFromActivity(it)

            purposesModel = ViewModelFactory
                .forTvPurposesModel(
                    consentSdk.configProvider,
                    consentSdk.eventBus,
                    consentSdk.userStatus,
                    consentSdk.vendorsState,
                    consentSdk.consentStatusHelper,
                    consentSdk.eventFilter
                )
                .getFromActivity(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(LayoutIds.fragment_tv_data_processing_detail, parent, false)

        // Set scroll view listener
        rootView.findViewById<ScrollView>(ResourceIds.scroll_view).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Acting only on ACTION_UP moves the selection once per press, although each press
                // also sends an ACTION_DOWN to this listener.
                if (event.action == KeyEvent.ACTION_UP)  {
                    // At index 0 a left press does nothing, so the index never goes below zero;
                    // selectedIndex and lastSelectedIndex always move together.
                    if (purposesModel.selectedIndex > 0) {
                        purposesModel.selectedIndex--
                        purposesModel.lastSelectedIndex--
                        descriptionTextSwitcher.setInAnimation(context,
                            AnimationRes.text_enter_from_left_alpha)
                        descriptionTextSwitcher.setOutAnimation(context,
                            AnimationRes.text_exit_to_right_alpha
                        )
                        titleTextSwitcher.setInAnimation(context,
                            AnimationRes.text_enter_from_left_alpha)
                        titleTextSwitcher.setOutAnimation(context,
                            AnimationRes.text_exit_to_right_alpha
                        )

                        // The animations must be set before this call, because its setText calls
                        // animate with whatever in and out animations each switcher holds at that
                        // moment.
                        updateCurrentPurpose()
                    }
                }

            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (event.action == KeyEvent.ACTION_UP)  {
                    // With 4 entries the last index is 3, so a right press at index 2 moves to 3
                    // and a press at index 3 is ignored.
                    if (purposesModel.selectedIndex < purposesModel.getDataProcessingList().size - 1) {
                        purposesModel.lastSelectedIndex++
                        purposesModel.selectedIndex++
                        descriptionTextSwitcher.setInAnimation(context,
                            AnimationRes.text_enter_from_right_alpha)
                        descriptionTextSwitcher.setOutAnimation(context,
                            AnimationRes.text_exit_to_left_alpha
                        )
                        titleTextSwitcher.setInAnimation(context,
                            AnimationRes.text_enter_from_right_alpha)
                        titleTextSwitcher.setOutAnimation(context,
                            AnimationRes.text_exit_to_left_alpha
                        )

                        updateCurrentPurpose()
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the scroll view's own key handling
            // still runs after the selection changes.
            false
        }

        descriptionTextSwitcher = rootView.findViewById(ResourceIds.data_processing_description_legal)
        // A TextSwitcher needs a factory for its child views before setText works, which is why
        // updateViews is only called after both factories are set.
        descriptionTextSwitcher.setFactory {
            TextView(context).apply {
                // Below API 23 only the overload taking a Context exists, so the style is applied
                // through it; the title switcher repeats the same check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    setTextAppearance(context, StyleRes.DidomiTVTextLarge)
                } else {
                    setTextAppearance(StyleRes.DidomiTVTextLarge)
                }
            }
        }

        titleTextSwitcher = rootView.findViewById(ResourceIds.data_processing_title)
        titleTextSwitcher.setFactory {
            TextView(context).apply {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    setTextAppearance(context, StyleRes.DidomiTVTextAction)
                } else {
                    setTextAppearance(StyleRes.DidomiTVTextAction)
                }
            }
        }

        // Configure header title
        val headerTitle = rootView.findViewById<TextView>(ResourceIds.text_header_title)
        // The header text is looked up in the current language with no placeholders to replace.
        headerTitle.text = with(model.translate) { lookupResourceText("additional_data_processing", languageCode, null) }

        // Set text and image views
        updateViews()

        val viewsContainer = rootView.findViewById<LinearLayout>(ResourceIds.views_container)
        // Lets the container animate its bounds when a child changes size, such as a longer
        // description replacing a shorter one.
        viewsContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        return rootView
    }

    private fun updateViews() {
        titleTextSwitcher.setText(model.translate.translate(model.item.nameKey()))
        val purposeDescription = model.description
        // A non-empty purpose description sits on its own line above the legal text: A and B give
        // A, a line break, then B; an empty description adds no break.
        val description = "${if (!TextUtils.isEmpty(purposeDescription)) "$purposeDescription\n" else purposeDescription}${model.legalDescription}"
        descriptionTextSwitcher.setText(description)

        // Hide the arrow that would point past either end of the list
        val rightArrowImage = rootView.findViewById<ImageView>(ResourceIds.right_arrow_image)
        val leftArrowImage = rootView.findViewById<ImageView>(ResourceIds.left_arrow_image)
        val lastIndex = purposesModel.getDataProcessingList().size-1
        val selectedIndex = purposesModel.selectedIndex
        // With 3 entries lastIndex is 2: index 0 shows only the right arrow, index 2 only the
        // left, index 1 both. INVISIBLE keeps each arrow's space so the layout does not shift.
        when (selectedIndex) {
            0 -> {
                rightArrowImage.visibility = View.VISIBLE
                leftArrowImage.visibility = View.INVISIBLE
            }
            lastIndex -> {
                rightArrowImage.visibility = View.INVISIBLE
                leftArrowImage.visibility = View.VISIBLE
            }
            else -> {
                rightArrowImage.visibility = View.VISIBLE
                leftArrowImage.visibility =  View.VISIBLE
            }
        }
    }

    // Shows the data processing at the currently selected index
    private fun updateCurrentPurpose() {
        val list = purposesModel.getDataProcessingList()
        val selectedIndex = purposesModel.selectedIndex
        // The entry at the new index is copied into model.item so that updateViews reads it;
        // updateViews runs whether or not the check passes.
        if (selectedIndex in 0..list.size) {
            model.item = list[selectedIndex]
        }
        updateViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
