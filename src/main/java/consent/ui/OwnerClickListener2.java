package consent.ui;

import android.view.View;

/**
 * Click handler that calls disagreeToAll on the owning fragment's view model; viewModel must be
 * set before any click.
 */
public final class OwnerClickListener2 implements View.OnClickListener {
    public final PurposesDialogFragment2 owner;

    public OwnerClickListener2(PurposesDialogFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        this.owner.viewModel.disagreeToAll();
    }
}
