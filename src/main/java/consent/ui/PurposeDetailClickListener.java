/*
 * On click, makes the bound purpose the view model's selected item and updates its state, then
 * shows a PurposeDetailFragment2 through the activity's support fragment manager.
 */
package consent.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.consent.ui.PreferencesViewModel;

public final class PurposeDetailClickListener implements View.OnClickListener {
    public final PurposesAdapter.PurposeViewHolder adapter;
    public final PreferencesViewModel viewModel;
    public final Purpose purpose;

    public PurposeDetailClickListener(PurposesAdapter.PurposeViewHolder adapter, PreferencesViewModel viewModel, Purpose purpose) {
        this.adapter = adapter;
        this.viewModel = viewModel;
        this.purpose = purpose;
    }

    @Override
    public final void onClick(View view) {
        PreferencesViewModel model = this.viewModel;
        Purpose purpose2 = this.purpose;
        // Selection and state are updated before the fragment is created and added.
        model.selectedItem.setValue(purpose2);
        model.updatePurposeState(purpose2);
        Context context = this.adapter.itemView.getContext();
        // The item view's context is cast to AppCompatActivity, so any other context throws
        // ClassCastException.
        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        PurposeDetailFragment2 dialog = new PurposeDetailFragment2();
        dialog.fragmentManager = fragmentManager;
        // The fragment is added with only a tag and no container, and commit schedules the
        // transaction rather than running it at once.
        fragmentManager.beginTransaction().add(dialog, "io.didomi.dialog.PURPOSE_DETAIL").commit();
    }
}
