package consent.ui.view;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Opens the consent SDK's notice and preferences screens on an activity; ConsentSdk picks the
 * mobile or the TV implementation once, in createViewFactory.
 */
public interface ViewFactory {
    AppCompatDialogFragment openNotice(AppCompatActivity activity);

    /** openVendors opens the preferences on the vendor list rather than the purposes. */
    AppCompatDialogFragment openPreferences(AppCompatActivity activity, boolean openVendors);
}
