/*
 * A bottom sheet that shows one additional data-processing item: its translated title,
 * description, legal description and a close button. In onCreate it fetches a shared detail view
 * model through the SDK singleton; if the SDK is not ready, it dismisses itself. setupDialog then
 * fills the layout from that view model, or dismisses when the view model or its item is missing.
 * onResume scrolls the content back to the top each time the sheet resumes.
 */
package consent.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import consent.config.ConfigLoader;
import consent.event.EventDispatcher;
import app.viewmodel.factory.ViewModelFactory;
import app.ui.helpers.AppHeaderKt;
import app.consent.ui.ConsentDetailViewModel;
import consent.ui.DidomiNotReadyException;

public class DataProcessingDialog extends BottomSheetDialogFragment {
    public NestedScrollView scrollView;
    public ConsentDetailViewModel detailViewModel;
    public FragmentManager fragmentHost;
    /**
     * Built once per fragment and attached to the close button in setupDialog.
     */
    public final View.OnClickListener closeListener = new ClearAndDismissListener(this);

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            ConsentSdk instance = ConsentSdk.getInstance();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                instance.checkReady();
                ConfigLoader configProvider = instance.configProvider;
                instance.checkReady();
                EventDispatcher eventBus = instance.eventBus;
                instance.checkReady();
                // Obtained from the activity, so this sheet uses the view model owned by the host
                // activity. If getActivity returns null, the field stays null and setupDialog then
                // dismisses.
                this.detailViewModel = (ConsentDetailViewModel) ViewModelFactory.forConsentDetailViewModel(configProvider, eventBus, instance.vendorsState).getFromActivity(activity);
            }
        } catch (DidomiNotReadyException e) {
            // The not-ready exception is caught here, so a sheet created too early closes rather
            // than crashing.
            Log.i("Didomi", "Trying to create fragment when SDK is not ready; abort.");
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check matters because onResume can run when setupDialog returned early and
        // never set the scroll view.
        NestedScrollView nestedScrollView = this.scrollView;
        if (nestedScrollView != null) {
            nestedScrollView.scrollTo(0, 0);
        }
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View inflate = View.inflate(getContext(), LayoutIds.fragment_additional_data_processing_detail, null);
        // Both the view model and its selected item are needed for every field filled below.
        if (this.detailViewModel == null || this.detailViewModel.item == null) {
            AppLog.error("Additional data processing not initialized, abort.");
            dismiss();
            return;
        }
        AppHeaderKt.applyAppHeader(inflate, AppHeaderKt.resolveAppName(this.detailViewModel.config, this.detailViewModel.translate));
        ((TextView) inflate.findViewById(ResourceIds.data_processing_title)).setText(this.detailViewModel.translate.translate(this.detailViewModel.item.nameKey()));
        TextView textView = (TextView) inflate.findViewById(ResourceIds.data_processing_description);
        String description = this.detailViewModel.getDescription();
        // An empty description changes the view's visibility instead of setting empty text; the
        // legal description below follows the same rule.
        if (TextUtils.isEmpty(description)) {
            textView.setVisibility(8);
        } else {
            textView.setText(description);
        }
        TextView textView2 = (TextView) inflate.findViewById(ResourceIds.data_processing_description_legal);
        String legalDescription = this.detailViewModel.getLegalDescription();
        if (TextUtils.isEmpty(legalDescription)) {
            textView2.setVisibility(8);
        } else {
            textView2.setText(legalDescription);
        }
        ((ImageButton) inflate.findViewById(ResourceIds.button_preferences_close)).setOnClickListener(this.closeListener);
        this.scrollView = (NestedScrollView) inflate.findViewById(ResourceIds.data_processing_scroll_view);
        dialog.setContentView(inflate);
        // Opens fully expanded, cannot be swiped away, and uses a large peek height for the
        // collapsed state.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setHideable(false);
        behavior.setPeekHeight(5000);
    }
}
