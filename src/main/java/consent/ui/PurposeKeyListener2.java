/*
 * Handles directional keys on a purpose row, using the holder's shared focused flag to decide when
 * a right-key release selects the purpose. Up, down and right releases set the flag. A right
 * release with the flag already set stores the purpose as the model's selected item, updates its
 * state, notifies the change listener and consumes the event. Left dismisses through the change
 * listener when one is set.
 */
package consent.ui;

import android.view.KeyEvent;
import android.view.View;

import app.consent.ui.ChangeListener;
import app.consent.ui.PreferencesViewModel;
import app.consent.ui.TvPurposesModel;

/**
 * Handles key events for a purpose.
 */
public final class PurposeKeyListener2 implements View.OnKeyListener {
    public final FocusableRootView2 state;
    public final ChangeListener listener;
    public final TvPurposesModel purposeListener;
    public final Purpose purpose;

    public PurposeKeyListener2(FocusableRootView2 p, ChangeListener c, TvPurposesModel listener, Purpose inter) {
        state = p;
        this.listener = c;
        purposeListener = listener;
        purpose = inter;
    }

    @Override
    public final boolean onKey(View view, int code, KeyEvent event) {
        if (code == KeyEvent.KEYCODE_DPAD_UP) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                state.focused = true;
            }
        }

        if (code == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                state.focused = true;
            }
        }

        // Left is not filtered by action, so onDismiss runs for both the key-down and the key-up
        // event of one press, and for any repeats.
        if (code == KeyEvent.KEYCODE_DPAD_LEFT) {
            ChangeListener changeListener = listener;
            if (changeListener != null) {
                changeListener.onDismiss();
            }
        }

        if (code == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // So after an earlier up, down or right release, this release selects; the first
                // release on a fresh holder only sets the flag.
                if (state.focused) {
                    ((PreferencesViewModel)purposeListener).selectedItem.setValue(purpose);
                    // purposeListener must be a PreferencesViewModel, or these casts throw
                    // ClassCastException.
                    PreferencesViewModel model = (PreferencesViewModel)purposeListener;
                    model.updatePurposeState(purpose);

                    ChangeListener changeListener = listener;
                    if (changeListener != null) {
                        changeListener.onItemSelected(purpose);
                    }

                    return true;
                }

                state.focused = true;
            }
        }

        // Every path except a selecting right release returns false, so the view still gets its
        // default key handling.
        return false;
    }
}
