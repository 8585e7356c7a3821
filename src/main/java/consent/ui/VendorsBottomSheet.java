/*
 * Bottom sheet that lists vendors for selection and keeps an all-vendors switch in step with
 * per-vendor choices. onCreate gets the VendorsViewModel from the SDK's config, events, user
 * status and vendors state. If the SDK is not ready, onCreate logs and dismisses. setupDialog then
 * builds the view from that model and makes this sheet the VendorsAdapter's listener, and it reads
 * viewModel without a null check. onActivityCreated observes consent and legitimate-interest state
 * on a VendorsViewModel from ViewModelProvider(this). The save, close and all-vendors listeners
 * are built with this sheet when the sheet is constructed.
 */
package consent.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import consent.config.ConfigLoader;
import consent.event.EventDispatcher;
import app.ui.helpers.AppHeaderKt;
import app.consent.ui2.VendorsViewModel;
import app.viewmodel.factory.ViewModelFactory;

import consent.ui.DidomiNotReadyException;
import io.didomi.sdk.switchlibrary.RMTristateSwitch;

import java.util.Iterator;

public class VendorsBottomSheet extends BottomSheetDialogFragment
        implements VendorsAdapter.Listener {

    public interface Listener {}

    public VendorsAdapter vendorsAdapter;
    public RMTristateSwitch allVendorsSwitch;
    public VendorsViewModel viewModel;
    public TextView vendorsText;
    public TextView vendorsSubtext;
    public Listener listener;

    public final View.OnClickListener saveClickListener = new SubmitClickListener(this);
    public final View.OnClickListener closeClickListener = new DismissClickListener3(this);
    public final View.OnClickListener allVendorsClickListener = new StateToggleClickListener(this);

    /**
     * Sets the switch to 2 when the model reports all vendors selected. Otherwise it sets 0 when
     * no vendor fails the test below, and 1 when one does. It returns early when
     * areAllVendorsSelected is false, the same case in which setupDialog hides the switch. An
     * empty vendor list skips the loop and gives 0.
     */
    public final void updateAllVendorsSwitch() {
        if (!viewModel.areAllVendorsSelected()) {
            return;
        }
        if (!viewModel.allVendorsSelected()) {
            VendorsViewModel model = viewModel;
            Iterator<Vendor> iterator = model.vendors.iterator();
            boolean allSelected = true;
            while (iterator.hasNext()) {
                Vendor vendor = iterator.next();
                if (model.hasConsentDataProcessing(vendor) && !model.selectionState.legIntVendors.contains(vendor)
                        || model.hasLegIntDataProcessing(vendor) && !model.selectionState.requiredVendors.contains(vendor)) {
                    allSelected = false;
                    break;
                }
            }
            if (allSelected) {
                allVendorsSwitch.setState(0);
                return;
            }
            // Only sets the state when it is not already 1.
            if (allVendorsSwitch.getState() != 1) {
                allVendorsSwitch.setState(1);
            }
        } else {
            allVendorsSwitch.setState(2);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        VendorsViewModel vendorsViewModel = (VendorsViewModel) new ViewModelProvider(this).get(VendorsViewModel.class);
        // Observers are bound to this fragment's lifecycle, so they stop when it is destroyed.
        vendorsViewModel.consentStates.observe(this, new SelectionObserver(this));
        vendorsViewModel.legIntStates.observe(this, new ConsentChoiceObserver(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // checkReady runs again before each group of SDK reads, so a not-ready SDK throws
        // DidomiNotReadyException at any of these points and skips the remaining steps.
        try {
            ConsentSdk inst = ConsentSdk.getInstance();
            inst.checkReady();
            ConfigLoader configLoader = inst.configProvider;

            inst.checkReady();
            EventDispatcher eventDispatcher = inst.eventBus;

            ConsentResolver consentResolver = inst.userStatus;
            inst.checkReady();

            viewModel = (VendorsViewModel) ViewModelFactory.forVendorsViewModel(configLoader, eventDispatcher, consentResolver, inst.vendorsState).getFromFragment(this);
            inst.checkReady();
            inst.apiEvents.triggerUIActionShownVendorsEvent();
        } catch (DidomiNotReadyException unused) {
            AppLog.warning("Trying to create fragment when SDK is not ready; abort.");
            // Called during onCreate, so the sheet closes before it has been shown.
            dismiss();
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int i) {
        super.setupDialog(dialog, i);
        View inflate = View.inflate(getContext(), LayoutIds.fragment_vendors, null);
        RecyclerView recyclerView2 = inflate.findViewById(ResourceIds.vendors_recycler_view);
        ImageView imageView = inflate.findViewById(ResourceIds.vendor_logo_bottom_bar);
        vendorsText = inflate.findViewById(ResourceIds.vendors_text);
        vendorsText.setText(viewModel.getPolicyText());
        AppHeaderKt.applyAppHeader(inflate, AppHeaderKt.resolveAppName(viewModel.configRepository, viewModel.languagesHelper));
        // matches("") is true only for an empty string, so any text, even whitespace, keeps the
        // view visible.
        if (vendorsText.getText().toString().matches("")) {
            vendorsText.setVisibility(View.GONE);
        }
        vendorsSubtext = inflate.findViewById(ResourceIds.vendors_subtext);
        // The configured vendor subtext is localized and then parsed as HTML.
        vendorsSubtext.setText(Html.fromHtml(viewModel.languagesHelper.getLocalizedValue(viewModel.configRepository.config.getPreferences().getContent().getSubTextVendors())));
        if (vendorsSubtext.getText().toString().matches("")) {
            vendorsSubtext.setVisibility(View.GONE);
        }
        TextView textView = inflate.findViewById(ResourceIds.all_vendors_text_view);
        // E.g. with 12 vendors, the label is the translated all_partners text followed by " (12)".
        textView.setText(viewModel.languagesHelper.lookupResourceText("all_partners", viewModel.languagesHelper.languageCode, null) + " (" + viewModel.vendors.size() + ")");
        allVendorsSwitch = inflate.findViewById(ResourceIds.switch_all_vendors);
        if (viewModel.areAllVendorsSelected()) {
            updateAllVendorsSwitch();
            allVendorsSwitch.setOnClickListener(allVendorsClickListener);
        } else {
            allVendorsSwitch.setVisibility(View.GONE);
        }
        vendorsAdapter = new VendorsAdapter(recyclerView2.getContext(), viewModel);
        VendorsAdapter vendorsAdapter2 = vendorsAdapter;
        vendorsAdapter2.listener = this;
        recyclerView2.setScrollContainer(false);
        // Fixed size is safe here because item changes do not alter the RecyclerView's own size.
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setAdapter(vendorsAdapter2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        ImageButton imageButton = inflate.findViewById(ResourceIds.button_preferences_close);
        imageButton.setOnClickListener(closeClickListener);
        TextView textView2 = inflate.findViewById(ResourceIds.vendors_title);
        textView2.setText(viewModel.languagesHelper.lookupResourceText("select_partners", viewModel.languagesHelper.languageCode, null));
        AppCompatButton appCompatButton = inflate.findViewById(ResourceIds.button_save);
        appCompatButton.setOnClickListener(saveClickListener);
        appCompatButton.setText(viewModel.languagesHelper.lookupResourceText("save_11a80ec3", viewModel.languagesHelper.languageCode, null));
        VendorsViewModel viewModel2 = viewModel;
        appCompatButton.setBackground(viewModel2.iconBackground);
        appCompatButton.setTextColor(viewModel2.iconSize);
        dialog.setContentView(inflate);
        // The sheet view is found only after setContentView. Expanded, non-hideable and a large
        // peek height keep it open at full height, and dragging cannot hide it.
        BottomSheetBehavior from = BottomSheetBehavior.from((View) dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet));
        from.setState(BottomSheetBehavior.STATE_EXPANDED);
        from.setHideable(false);
        from.setPeekHeight(5000);
        // INVISIBLE keeps the logo's space in the bottom bar even when it is hidden.
        if (viewModel.configRepository.config.getApp().getShouldHideDidomiLogo()) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
