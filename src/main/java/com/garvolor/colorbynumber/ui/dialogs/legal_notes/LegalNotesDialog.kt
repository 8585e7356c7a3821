/*
 * Shows the legal notes text. It observes the view model's legalNotes stream for the life of the
 * view and writes each non-null value into tvLegalInfo.
 */
package com.garvolor.colorbynumber.ui.dialogs.legal_notes

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.BaseSettingsContainerFragment
import com.garvolor.colorbynumber.ui.base.BaseViewModel

class LegalNotesDialog : BaseSettingsContainerFragment() {

    override val layoutId: Int = R.layout.dialog_fragment_legal_notes

    lateinit var viewModel: LegalNotesViewModel

    override val fragmentHelper: BaseViewModel
        get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.legalNotes().apply {

            // Removing any earlier observers for this owner first keeps a recreated view from
            // stacking duplicate observers on the same stream.
            removeObservers(viewLifecycleOwner)

            observe(viewLifecycleOwner, Observer {

                // Null values are skipped, so the last text shown stays in place.
                it?.let {

                    val legalNotes = it
                    view.findViewById<AppCompatTextView>(R.id.tvLegalInfo).text = legalNotes
                }
            })
        }

    }

}
