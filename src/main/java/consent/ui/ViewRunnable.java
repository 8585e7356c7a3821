/*
 * Runnable that, each time it runs, calls updateScrollState on the PurposesDialogFragment2 it
 * holds, so the update can be scheduled instead of called directly.
 */
package consent.ui;

/**
 * Runs the dialog's scroll indicator check.
 */
public final class ViewRunnable implements Runnable {
    public final PurposesDialogFragment2 owner;

    public ViewRunnable(PurposesDialogFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PurposesDialogFragment2 dialog = this.owner;
        int defaultValue = PurposesDialogFragment2.NO_FLAGS;
        dialog.updateScrollState();
    }
}
