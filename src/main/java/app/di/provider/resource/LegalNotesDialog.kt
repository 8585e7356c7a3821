/*
 * Settings-style fragment that shows legal text. It hands its injected viewModel to the base class
 * as the screen host. It then observes that view model's LiveData on the view lifecycle and writes
 * each non-null string into the tvLegalInfo text view.
 */
package app.di.provider.resource

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.init.ViewIds
import app.ui.base.BaseSettingsFragment
import app.ui.base.Restorable
import com.garvolor.colorbynumber.oilpainting.R
import javax.inject.Inject

class LegalNotesDialog : BaseSettingsFragment() {

    @Inject
    lateinit var viewModel: LegalNotesViewModel

    override val layoutId = R.layout.dialog_fragment_legal_notes

    override fun createScreenHost(): Restorable {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val legalNotes = viewModel.getLegalNotes()
        // Drop observers left from a previous view before observing again
        legalNotes.removeObservers(viewLifecycleOwner)
        legalNotes.observe(viewLifecycleOwner, Observer { legalInfo ->
            if (legalInfo != null) {
                // The view is looked up again on every emission, and a null value leaves the
                // previous text in place.
                view.findViewById<AppCompatTextView>(ViewIds.tvLegalInfo).text = legalInfo
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
