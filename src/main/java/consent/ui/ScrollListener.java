/*
 * Scroll observer for a PurposesDialogFragment2: it ignores the scroll offsets and asks the
 * fragment to update its scroll state, but only while the view model reports the preferences as
 * visible.
 */
package consent.ui;

import androidx.core.widget.NestedScrollView;

public final class ScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final PurposesDialogFragment2 owner;

    public ScrollListener(PurposesDialogFragment2 owner) {
        this.owner = owner;
    }

    public final void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        PurposesDialogFragment2 fragment = this.owner;
        if (fragment.viewModel.isPreferencesVisible()) {
            fragment.updateScrollState();
        }
    }
}
