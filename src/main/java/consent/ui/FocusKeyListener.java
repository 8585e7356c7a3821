/*
 * Handles D-pad keys on an item row, using the focusRequested flag on the shared FocusRootState so
 * that selection needs an armed state first. Releasing up or down arms the flag, and left asks the
 * listener to dismiss. Releasing right selects the item if the flag is armed; otherwise it arms
 * the flag.
 */
package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import app.consent.ui.ChangeListener;
import consent.config.model.TypedItem;
import kotlin.jvm.internal.Intrinsics;

public final class FocusKeyListener implements View.OnKeyListener {
    public final FocusRootState focusView;
    public final ChangeListener focusListener;
    public final TypedItem item;

    public FocusKeyListener(FocusRootState focusView, ChangeListener focusListener, TypedItem item) {
        this.focusView = focusView;
        this.focusListener = focusListener;
        this.item = item;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            Intrinsics.checkNotNullExpressionValue(keyEvent, "event");
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                this.focusView.focusRequested = true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            Intrinsics.checkNotNullExpressionValue(keyEvent, "event");
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                this.focusView.focusRequested = true;
            }
        }
        // The key action is not checked here, so onDismiss runs for both the down and the up event
        // of one press.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            ChangeListener changeListener = this.focusListener;
            if (changeListener != null) {
                changeListener.onDismiss();
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            Intrinsics.checkNotNullExpressionValue(keyEvent, "event");
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                // Example: with the flag false, the first right release sets it and returns false.
                // The next right release finds it true, selects the item and returns true. Nothing
                // here resets the flag.
                if (this.focusView.focusRequested) {
                    ChangeListener changeListener = this.focusListener;
                    if (changeListener == null) {
                        return true;
                    }
                    changeListener.onItemSelected(this.item);
                    return true;
                }
                this.focusView.focusRequested = true;
            }
        }
        // Returning false lets the view's default key handling run.
        return false;
    }
}
