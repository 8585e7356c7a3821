/*
 * Shows the consent notice as a centred popup dialog that the user can't cancel. onCreate
 * registers the fragment with the SDK singleton and builds a BannerViewModel from the SDK's
 * config, event bus and text resolver. onCreateView inflates the layout, sets the logo and binds
 * the notice through ConsentNoticeBinder with the click callback below. onResume sizes the window,
 * and onDestroy removes the SDK registration. If the SDK is not ready, the fragment dismisses
 * itself and the view is left unbound.
 */
package consent.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;

import app.viewmodel.factory.ViewModelFactory;
import banner.BannerViewModel;
import consent.config.ConfigLoader;
import consent.event.EventDispatcher;
import consent.ui.DidomiNotReadyException;

public class NoticePopupFragment extends AppCompatDialogFragment {

    public BannerViewModel presenter;
    /**
     * Agree and disagree go only to the presenter. Save choices notifies the presenter and also
     * opens the preferences screen. Partners opens the preferences screen at "vendors".
     */
    public final ConsentNoticeBinder.ConsentNoticeCallback listener = new ConsentNoticeBinder.ConsentNoticeCallback() {
        @Override
        public void onAgreeClick() {
            presenter.openAllVendorsAgree();
        }

        @Override
        public void onDisagreeClick() {
            presenter.openAllVendorsDecline();
        }

        @Override
        public void onSaveChoices() {
            presenter.openPreferences();

            try {
                // The host activity must be an AppCompatActivity for this cast. A
                // DidomiNotReadyException is only printed, so in that case the click opens
                // nothing.
                ConsentSdk.getInstance().showPreferences((AppCompatActivity) getActivity());
            } catch (DidomiNotReadyException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPartnersClick() {
            try {
                ConsentSdk.getInstance().showPreferencesFor((AppCompatActivity) getActivity(), "vendors");
            } catch (DidomiNotReadyException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            ConsentSdk sdk = ConsentSdk.getInstance();
            // The registration happens before the readiness checks, so the SDK points at this
            // fragment even if creation aborts; onDestroy clears it.
            sdk.noticeFragment = this;
            // Each checkReady call throws DidomiNotReadyException while the SDK isn't ready, which
            // skips the rest of the block and leaves presenter null.
            sdk.checkReady();
            ConfigLoader config = sdk.configProvider;
            sdk.checkReady();
            EventDispatcher bus = sdk.eventBus;
            TextResolver resolver = sdk.vendorsState;
            presenter = (BannerViewModel) ViewModelFactory.forBannerViewModel(config, bus, resolver).getFromFragment(this);
        } catch (DidomiNotReadyException e) {
            AppLog.warning("Trying to create fragment when SDK is not ready; abort.");
            // Because presenter stays null here, onCreateView has to check for it before binding.
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ConsentSdk sdk = ConsentSdk.getInstance();
        // The field is cleared only while it still refers to this instance, so a newer notice
        // fragment that registered itself keeps its entry.
        if (sdk.noticeFragment == this) {
            sdk.noticeFragment = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        // Without an attached context no themed dialog can be built, so the call fails with
        // IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }

        Dialog dialog = new Dialog(context, StyleRes.Theme_Didomi_Dialog);
        // The fragment's own flag: DialogFragment sets it on its dialog after this, so back and
        // outside touches leave the notice until the user chooses.
        setCancelable(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_consent_notice_popup, container, false);
        ImageView logoView = (ImageView) view.findViewById(ResourceIds.app_logo);

        // pendingCount is used as a drawable resource id. The value 0 means no logo, so the view
        // is removed from the layout rather than left empty.
        int icon = ConsentSdk.getInstance().pendingCount;
        if (icon == 0) {
            logoView.setVisibility(View.GONE);
        } else {
            logoView.setImageResource(icon);
        }

        // presenter is null only when onCreate found the SDK not ready. The bare layout is
        // returned then, with no texts or click handlers.
        if (presenter == null) {
            return view;
        }
        new ConsentNoticeBinder(presenter, listener).bindView(view);
        return view;
    }

    @Override
    public void onResume() {
        final Window window = getDialog().getWindow();
        final Activity activity = getActivity();

        if (window != null && activity != null) {
            int maxWidth = activity.getResources().getDimensionPixelOffset(DimenIds.didomi_notice_popup_max_width);
            WindowManager wm = activity.getWindowManager();
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            int currentWidth = size.x;
            WindowManager.LayoutParams params = window.getAttributes();
            // The popup spans the screen on narrow displays and is capped on wide ones. For
            // example, with a 1000 px max width, a 720 px screen gives MATCH_PARENT and a 1440 px
            // screen gives a width of 1000 px.
            params.width = currentWidth < maxWidth ? ViewGroup.LayoutParams.MATCH_PARENT : maxWidth;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            // super.onResume runs in both branches, after the window attributes are set when a
            // window and activity exist.
            super.onResume();
        } else {
            super.onResume();
        }
    }
}
