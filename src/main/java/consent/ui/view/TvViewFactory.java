package consent.ui.view;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * The Android TV screens, chosen when the config allows the TV UI and the device is in television
 * mode: the notice as the TV notice popup (consent.ui.ConsentNoticeFragment), the preferences as
 * the D-pad purposes dialog (consent.ui.PurposesDialogFragment), the vendor list as the TV vendors
 * dialog (consent.ui.TvVendorsFragment).
 */
public class TvViewFactory implements ViewFactory {

    @Override
    public AppCompatDialogFragment openNotice(AppCompatActivity activity) {
        return ScreenOpener.show(activity, "consent.ui.ConsentNoticeFragment", null, "io.didomi.dialog.CONSENT_NOTICE");
    }

    @Override
    public AppCompatDialogFragment openPreferences(AppCompatActivity activity, boolean openVendors) {
        String screen = openVendors ? "consent.ui.TvVendorsFragment" : "consent.ui.PurposesDialogFragment";
        return ScreenOpener.show(activity, screen, null, "io.didomi.dialog.PURPOSES");
    }
}
