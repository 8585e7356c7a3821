/*
 * Click handler bound to one disclosure row. On click it selects the row's position in the
 * purposes view model, then calls onDisclosureClicked on the listener of the adapter that owns the
 * holder. The position is captured when the listener is built and is not re-read from the holder
 * on click.
 */
package consent.ui;

import android.view.View;
import app.consent.ui2.PurposesViewModel;

public final class PositionClickListener implements View.OnClickListener {
    public final DisclosureAdapter.DisclosureViewHolder holder;
    public final PurposesViewModel viewModel;
    public final int position;

    public PositionClickListener(DisclosureAdapter.DisclosureViewHolder holder, PurposesViewModel viewModel, int position) {
        this.holder = holder;
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        DisclosureAdapter.DisclosureViewHolder holder = this.holder;
        PurposesViewModel viewModel = this.viewModel;
        int position = this.position;
        // Selection is updated before the adapter's listener is called, so a listener that reads
        // the view model during the callback finds the new position.
        viewModel.selectDisclosure(position);
        // Notify the listener of the adapter that owns this holder
        holder.adapter.listener.onDisclosureClicked();
    }
}
