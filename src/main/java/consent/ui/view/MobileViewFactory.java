package consent.ui.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;

import consent.config.DidomiConfig;

/**
 * The phone and tablet screens: the notice as the popup dialog (consent.ui.NoticePopupFragment)
 * when the config's notice position is "popup", else as the bottom notice
 * (consent.ui.ConsentNoticeFragment2); the preferences as the purposes bottom sheet
 * (consent.ui.PurposesDialogFragment2), opened on its vendor list when asked.
 */
public class MobileViewFactory implements ViewFactory {
    public final DidomiConfig config;

    public MobileViewFactory(DidomiConfig config) {
        this.config = config;
    }

    @Override
    public AppCompatDialogFragment openNotice(AppCompatActivity activity) {
        String notice = "popup".equals(config.getNotice().getPosition())
                ? "consent.ui.NoticePopupFragment" : "consent.ui.ConsentNoticeFragment2";
        return ScreenOpener.show(activity, notice, null, "io.didomi.dialog.CONSENT_NOTICE");
    }

    @Override
    public AppCompatDialogFragment openPreferences(AppCompatActivity activity, boolean openVendors) {
        Bundle args = new Bundle();
        args.putBoolean("OPEN_VENDORS", openVendors);
        return ScreenOpener.show(activity, "consent.ui.PurposesDialogFragment2", args, "io.didomi.dialog.PURPOSES");
    }
}
