/*
 * Shows the consent notice as a bottom sheet dialog. onCreate registers the fragment as the SDK's
 * noticeFragment and builds a BannerViewModel from the SDK's config loader, event dispatcher and
 * vendorsState. onCreateView inflates the layout and hands the model and callback to
 * ConsentNoticeBinder. The callback turns notice clicks into model calls or opens the SDK
 * preferences screens, and onDestroy clears noticeFragment only if it still points to this
 * fragment.
 */
package consent.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import banner.BannerViewModel;
import consent.config.ConfigLoader;
import consent.event.EventDispatcher;
import app.viewmodel.factory.ViewModelFactory;
import consent.ui.DidomiNotReadyException;

public class ConsentNoticeFragment2 extends BottomSheetDialogFragment {
    public static final int DEFAULT_FLAG;
    public BannerViewModel model;
    /**
     * Handed to ConsentNoticeBinder; the partners and save-choices actions cast the host activity
     * to AppCompatActivity and only print a stack trace when the SDK is not ready. onSaveChoices
     * first calls openPreferences on the model, then opens the full preferences screen, while
     * onPartnersClick opens it on its vendors view.
     */
    public final ConsentNoticeBinder.ConsentNoticeCallback callback = new ConsentNoticeBinder.ConsentNoticeCallback() {
        @Override
        public void onPartnersClick() {
            try {
                ConsentSdk.getInstance().showPreferencesFor((AppCompatActivity) getActivity(), "vendors");
            } catch (DidomiNotReadyException it) {
                it.printStackTrace();
            }
        }

        @Override
        public void onDisagreeClick() {
            ConsentNoticeFragment2.this.model.openAllVendorsDecline();
        }

        @Override
        public void onSaveChoices() {
            ConsentNoticeFragment2.this.model.openPreferences();
            try {
                ConsentSdk.getInstance().showPreferences((AppCompatActivity) getActivity());
            } catch (DidomiNotReadyException it) {
                it.printStackTrace();
            }
        }

        @Override
        public void onAgreeClick() {
            ConsentNoticeFragment2.this.model.openAllVendorsAgree();
        }
    };

    static {

        DEFAULT_FLAG = 0;
    }

    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        try {
            ConsentSdk sdk = ConsentSdk.getInstance();
            // Registered before checkReady runs, so even when the SDK is not ready the field
            // points here until onDestroy clears it.
            sdk.noticeFragment = this;
            sdk.checkReady();
            ConfigLoader configLoader = sdk.configProvider;
            sdk.checkReady();
            EventDispatcher eventDispatcher = sdk.eventBus;
            sdk.checkReady();
            this.model = (BannerViewModel) ViewModelFactory.forBannerViewModel(configLoader, eventDispatcher, sdk.vendorsState).getFromFragment(this);
        } catch (DidomiNotReadyException e) {
            AppLog.warning("Trying to create fragment when SDK is not ready; abort.");
            // On failure the model stays null, so onCreateView returns the bare layout without
            // binding it.
            dismiss();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(LayoutIds.fragment_consent_notice_bottom, container, false);
        if (this.model == null) {
            return inflate;
        }
        new ConsentNoticeBinder(this.model, this.callback).bindView(inflate);
        getDialog().setOnShowListener(BottomSheetShowListener.INSTANCE);
        return inflate;
    }

    public void onDestroy() {
        super.onDestroy();
        ConsentSdk sdk = ConsentSdk.getInstance();
        // The identity check keeps a newer notice fragment registered if this older one is
        // destroyed after it.
        if (sdk.noticeFragment == this) {
            sdk.noticeFragment = null;
        }
    }
}
