/*
 * Looks up the difficulty selector popup's views once, when the binding is made, by id in the root
 * it is given. Each property is read in declaration order and then kept. Because every property
 * has a non-null type, bind fails at once if the root lacks any of these ids. Only the list and
 * the two pictures have specific widget types; every other view is a plain View.
 */
package com.garvolor.colorbynumber.oilpainting.databinding

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garvolor.colorbynumber.oilpainting.R

/**
 * The views of popup_difficulty_selector that the difficulty selector popup uses: the list with
 * its arrows and touch area, the two difficulty pictures, play, close, info and the info panel.
 */
class PopupDifficultySelectorBinding private constructor(val root: View) {
    /**
     * Typed as RecyclerView so that callers can attach an adapter and layout manager to the list
     * of difficulties.
     */
    val difficultySelectorPopupList: RecyclerView = root.findViewById(R.id.difficulty_selector_popup_list)
    val difficultySelectorPopupTouchArea: View = root.findViewById(R.id.difficulty_selector_popup_touch_area)
    val difficultySelectorPopupImageArrowLeft: View = root.findViewById(R.id.difficulty_selector_popup_image_arrow_left)
    val difficultySelectorPopupImageArrowRight: View = root.findViewById(R.id.difficulty_selector_popup_image_arrow_right)
    /**
     * The two pictures are the only views typed as ImageView, so they are the only ones callers
     * can set images on without a cast.
     */
    val difficultySelectorPopupImageFirst: ImageView = root.findViewById(R.id.difficulty_selector_popup_image_first)
    val difficultySelectorPopupImageSecond: ImageView = root.findViewById(R.id.difficulty_selector_popup_image_second)
    val difficultySelectorPopupPlay: View = root.findViewById(R.id.difficulty_selector_popup_play)
    val difficultySelectorPopupClose: View = root.findViewById(R.id.difficulty_selector_popup_close)
    val difficultySelectorPopupInfo: View = root.findViewById(R.id.difficulty_selector_popup_info)
    /**
     * The info panel's parts are all plain Views, including the title, text, label and
     * description, so setting text on them needs a cast.
     */
    val difficultySelectorPopupInfoBackground: View = root.findViewById(R.id.difficulty_selector_popup_info_background)
    val difficultySelectorPopupInfoTitle: View = root.findViewById(R.id.difficulty_selector_popup_info_title)
    val difficultySelectorPopupInfoFrame: View = root.findViewById(R.id.difficulty_selector_popup_info_frame)
    val difficultySelectorPopupInfoContent: View = root.findViewById(R.id.difficulty_selector_popup_info_content)
    val difficultySelectorPopupInfoContainer: View = root.findViewById(R.id.difficulty_selector_popup_info_container)
    val difficultySelectorPopupInfoHeader: View = root.findViewById(R.id.difficulty_selector_popup_info_header)
    val difficultySelectorPopupInfoText: View = root.findViewById(R.id.difficulty_selector_popup_info_text)
    val difficultySelectorPopupInfoLabel: View = root.findViewById(R.id.difficulty_selector_popup_info_label)
    val difficultySelectorPopupInfoIcon: View = root.findViewById(R.id.difficulty_selector_popup_info_icon)
    val difficultySelectorPopupInfoDivider: View = root.findViewById(R.id.difficulty_selector_popup_info_divider)
    val difficultySelectorPopupInfoDescription: View = root.findViewById(R.id.difficulty_selector_popup_info_description)

    companion object {
        // Takes a view that is already inflated; it does not inflate anything, and each call
        // repeats every lookup.
        fun bind(view: View): PopupDifficultySelectorBinding = PopupDifficultySelectorBinding(view)
    }
}
