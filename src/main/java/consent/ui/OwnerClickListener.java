package consent.ui;

import android.view.View;

/**
 * Click handler that calls agreeToAll on the owning fragment's view model; viewModel must be set
 * before any click.
 */
public final class OwnerClickListener implements View.OnClickListener {
    public final PurposesDialogFragment2 owner;

    public OwnerClickListener(PurposesDialogFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        this.owner.viewModel.agreeToAll();
    }
}
