/*
 * Bottom sheet for purpose preferences. onCreate registers it with the SDK and builds a
 * PreferencesViewModel at activity scope. setupDialog inflates the layout, seeds the vendor
 * selection from the stored token, wires the buttons, the purposes list, the texts and the
 * clickable additional-processing list, then fully expands the sheet. onActivityCreated observes
 * legitimateState and consentState to apply changes to the selected purpose, refresh its row and
 * redraw the buttons. onResume reloads the sorted purposes. setupDialog and onActivityCreated
 * return early when viewModel is null; onResume and onCancel use it directly.
 */
package consent.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.consent.ui.ConsentCallback;
import app.consent.ui.DetailLinkSpan;
import app.consent.ui.MapValueComparator;
import app.consent.ui.PreferencesViewModel;
import app.ui.helpers.AppHeaderKt;
import app.viewmodel.factory.ViewModelFactory;
import consent.config.ConfigLoader;
import consent.config.model.TypedItem;
import consent.config.DidomiConfig.PreferencesSettings;
import consent.config.DidomiConfig.ThemeSettings;
import consent.event.EventDispatcher;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import consent.ui.DidomiNotReadyException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PurposesDialogFragment2 extends BottomSheetDialogFragment implements VendorsBottomSheet.Listener {

  public static final int NO_FLAGS = 0;
  public View agreeDisagreeBar;
  public AppCompatButton saveButton;
  public AppCompatButton agreeButton;
  public AppCompatButton disagreeButton;
  public TextView scrollIndicatorText;
  /**
   * Stays non-null once the scroll hint fade starts, which stops updateButtons from starting it a
   * second time.
   */
  public AlphaAnimation hideAnimation;
  public NestedScrollView scrollView;
  public TextView vendorsLabel;
  public ImageView logoBottomBar;
  public PurposesAdapter adapter;
  /**
   * Stays null if onCreate found the SDK not ready or had no activity.
   */
  public PreferencesViewModel viewModel;
  public final View.OnClickListener closeClickListener = new PreferencesClickListener(this);
  public final View.OnClickListener vendorsClickListener = new EventAndCloseClickListener(this);
  public final View.OnClickListener saveClickListener = new ToolbarClickListener(this);
  public final View.OnClickListener agreeClickListener = new OwnerClickListener(this);
  public final View.OnClickListener disagreeClickListener = new OwnerClickListener2(this);
  /**
   * Handed to the adapter as its listener in setupDialog.
   */
  public final ConsentCallback consentCallback = new ConsentCallback() {};

  /**
   * Adds the vendors sheet under the tag that onResume later looks up. With no fragment manager,
   * nothing happens.
   */
  public final void showVendors() {
    FragmentManager fragmentManager = getFragmentManager();
    if (fragmentManager != null) {
      VendorsBottomSheet vendorsBottomSheet = new VendorsBottomSheet();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(vendorsBottomSheet, "io.didomi.dialog.VENDORS");
      transaction.commit();
      // commit only schedules the transaction, so the listener is set before the sheet runs.
      vendorsBottomSheet.listener = this;
    }
  }

  @Override
  public void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);
    // Without a model there is nothing to observe, because setupDialog also skipped building the
    // views.
    if (viewModel == null) {
      return;
    }
    // A legitimateState value is applied through setPurposeState to the selected purpose. It needs
    // both a selected purpose and a non-null value.
    viewModel.legitimateState.observe(this, new Observer() {
      @Override
      public void onChanged(Object value) {
        Integer state = (Integer) value;
        if (PurposesDialogFragment2.this.viewModel.selectedItem.getValue() != null && state != null) {
          PurposesDialogFragment2 fragment = PurposesDialogFragment2.this;
          Purpose purpose = fragment.viewModel.selectedItem.getValue();
          int intValue = state;
          fragment.viewModel.setPurposeState(purpose, intValue);
          PurposesAdapter purposesAdapter = fragment.adapter;
          // The purpose is passed as the change payload for its row, and updateButtons then
          // redraws the bar or save button for the new choice.
          purposesAdapter.notifyItemChanged(purposesAdapter.items.indexOf(purpose), purpose);
          fragment.updateButtons();
        }
      }
    });
    // A consentState value is applied through setLegitimateState, but only for a selected purpose
    // that hasLegitimateInterest reports true for.
    viewModel.consentState.observe(this, new Observer() {
      @Override
      public void onChanged(Object value) {
        Integer state = (Integer) value;
        Purpose purpose = PurposesDialogFragment2.this.viewModel.selectedItem.getValue();
        if (purpose != null && PurposesDialogFragment2.this.viewModel.hasLegitimateInterest(purpose) && state != null) {
          PurposesDialogFragment2 fragment = PurposesDialogFragment2.this;
          int intValue = state;
          fragment.viewModel.setLegitimateState(purpose, intValue);
          PurposesAdapter purposesAdapter = fragment.adapter;
          purposesAdapter.notifyItemChanged(purposesAdapter.items.indexOf(purpose), purpose);
          fragment.updateButtons();
        }
      }
    });
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    super.onCancel(dialogInterface);
    // Back or an outside touch cancels the sheet, and the model is told the preferences are
    // hidden.
    viewModel.hidePreferences();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    try {
      ConsentSdk instance = ConsentSdk.getInstance();
      // Set before any readiness check, so a failed creation still leaves this registration until
      // onDestroy.
      instance.preferencesFragment = this;
      FragmentActivity activity = getActivity();
      // With no activity, no model is built and the fragment is not dismissed, so viewModel stays
      // null.
      if (activity != null) {
        instance.checkReady();
        ConfigLoader configLoader = instance.configProvider;
        instance.checkReady();
        EventDispatcher eventDispatcher = instance.eventBus;
        ConsentResolver consentResolver = instance.userStatus;
        instance.checkReady();
        TextResolver textResolver = instance.vendorsState;
        instance.checkReady();
        ConsentManager consentManager = instance.consentStatusHelper;
        instance.checkReady();
        // The shown-purposes event is triggered only when the model is not in TV mode.
        if (!(viewModel = (PreferencesViewModel) ViewModelFactory.forPreferencesViewModel(configLoader, eventDispatcher, consentResolver, textResolver, consentManager, instance.eventFilter).getFromActivity(activity)).getIsTV()) {
          instance.checkReady();
          instance.apiEvents.triggerUIActionShownPurposesEvent();
        }
      }
    } catch (DidomiNotReadyException e) {
      AppLog.warning("Trying to create fragment when SDK is not ready; abort.");
      dismiss();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ConsentSdk instance = ConsentSdk.getInstance();
    // Clears the registration only while it still refers to this instance.
    if (instance.preferencesFragment == this) {
      instance.preferencesFragment = null;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    PurposesAdapter purposesAdapter = this.adapter;
    // Each resume rebuilds the list from the SDK's current active purposes, sorted by the model.
    // The items list is cleared and refilled in place, so the adapter keeps the same list object.
    List<Purpose> sortedPurposes = viewModel.getSortedPurposesFor(getActivity(), ConsentSdk.getInstance().userStatus.activePurposes);
    purposesAdapter.items.clear();
    ArrayList<Purpose> purposesCopy = new ArrayList<>(sortedPurposes);
    purposesAdapter.items.addAll(purposesCopy);
    this.adapter.notifyDataSetChanged();
    // The sheet scrolls back to the top after the reload.
    scrollView.scrollTo(0, 0);
    FragmentManager fragmentManager = getFragmentManager();
    if (fragmentManager != null) {
      // A vendors sheet already in the fragment manager under that tag is pointed back at this
      // instance.
      VendorsBottomSheet vendorsBottomSheet = (VendorsBottomSheet) fragmentManager.findFragmentByTag("io.didomi.dialog.VENDORS");
      if (vendorsBottomSheet != null) {
        vendorsBottomSheet.listener = this;
      }
    }
  }

  /**
   * Chooses among three button layouts. While preferences are visible, agree and disagree show but
   * are disabled at half opacity. When the model is untouched, they are enabled. Otherwise the
   * save button replaces the bar and is enabled only once all choices are made.
   */
  public final void updateButtons() {
    try {
      // The scroll hint fades out over 1000 ms, then goes GONE through ViewHideListener.
      // hideAnimation stays set, so the fade starts at most once per fragment. With invalid
      // consent or an unavailable model, the hint is hidden at once.
      if (ConsentSdk.getInstance().isConsentValid() && viewModel.isAvailable) {
        // The fade needs a visible hint, no earlier fade and preferences that are not visible.
        if (hideAnimation == null && this.scrollIndicatorText.getVisibility() == View.VISIBLE && !viewModel.isPreferencesVisible()) {
          View indicator = this.scrollIndicatorText;
          AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
          alphaAnimation.setDuration(1000L);
          alphaAnimation.setAnimationListener(new ViewHideListener(indicator));
          indicator.startAnimation(alphaAnimation);
          hideAnimation = alphaAnimation;
        }
      } else {
        this.scrollIndicatorText.setVisibility(View.GONE);
      }
    } catch (DidomiNotReadyException e) {
      e.printStackTrace();
    }
    if (viewModel.isPreferencesVisible()) {
      agreeButton.setEnabled(false);
      agreeButton.setAlpha(0.5f);
      disagreeButton.setEnabled(false);
      disagreeButton.setAlpha(0.5f);
      saveButton.setVisibility(View.GONE);
      agreeDisagreeBar.setVisibility(View.VISIBLE);
    } else if (viewModel.isUntouched()) {
      agreeButton.setEnabled(true);
      agreeButton.setAlpha(1.0f);
      disagreeButton.setEnabled(true);
      disagreeButton.setAlpha(1.0f);
      saveButton.setVisibility(View.GONE);
      agreeDisagreeBar.setVisibility(View.VISIBLE);
    } else {
      agreeDisagreeBar.setVisibility(View.GONE);
      saveButton.setVisibility(View.VISIBLE);
      if (viewModel.isAllChoicesMade() && !viewModel.isPreferencesVisible()) {
        saveButton.setEnabled(true);
        saveButton.setAlpha(1.0f);
      } else {
        saveButton.setEnabled(false);
        saveButton.setAlpha(0.5f);
      }
    }
  }

  /**
   * getLocalVisibleRect overwrites the hit rect and returns true while any part of the vendors
   * label is on screen. Scrolling the label into view once sets dismissed, and nothing here resets
   * it.
   */
  public final void updateScrollState() {
    Rect rect = new Rect();
    scrollView.getHitRect(rect);
    if (vendorsLabel.getLocalVisibleRect(rect)) {
      viewModel.dismissed = true;
    }
    updateButtons();
  }

  @Override
  @SuppressLint("RestrictedApi")
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    // No content is inflated without a model, so the dialog keeps only what super set up.
    if (viewModel == null) {
      return;
    }
    View view = View.inflate(getContext(), LayoutIds.fragment_purposes, null);
    agreeButton = (AppCompatButton) view.findViewById(ResourceIds.button_agree);
    disagreeButton = (AppCompatButton) view.findViewById(ResourceIds.button_disagree);
    PreferencesSettings preferencesConfig = viewModel.config.config.getPreferences();
    // When preferences must show for missing consent and may not be closed then, back and outside
    // touches are blocked.
    if (preferencesConfig.getShowWhenConsentIsMissing() && !preferencesConfig.getCanCloseWhenConsentIsMissing()) {
      setCancelable(false);
    }
    PreferencesViewModel preferencesViewModel = viewModel;
    // Seeds the selection from the stored token. If no notice is needed, every vendor goes into
    // consentVendors. Otherwise ENABLE goes to consentVendors, DISABLE to legIntVendors, and any
    // other status adds the vendor nowhere. If the SDK isn't ready, the vendor is also skipped.
    for (Vendor vendor : preferencesViewModel.vendors) {
      Boolean consent;
      try {
        ConsentSdk instance = ConsentSdk.getInstance();
        String id = vendor.getId();
        consent = Boolean.TRUE;
        instance.checkReady();
        if (instance.isNoticeNeeded()) {
          switch (instance.consentStatusHelper.token.getConsentStatus(id)) {
            case ENABLE:
              break;
            case DISABLE:
              consent = Boolean.FALSE;
              break;
            default:
              consent = null;
              break;
          }
        }
      } catch (DidomiNotReadyException e) {
        e.printStackTrace();
        consent = null;
      }
      if (consent != null) {
        if (consent) {
          preferencesViewModel.selection.consentVendors.add(vendor);
          continue;
        }
        preferencesViewModel.selection.legIntVendors.add(vendor);
      }
    }
    agreeDisagreeBar = view.findViewById(ResourceIds.purposes_agree_disagree_bar);
    (saveButton = (AppCompatButton) view.findViewById(ResourceIds.button_save)).setOnClickListener(saveClickListener);
    // buttonBackground is read here, before it is recomputed from the theme further down. The save
    // button gets the model's earlier value, while the agree button gets the recomputed one.
    saveButton.setBackground(viewModel.buttonBackground);
    saveButton.setTextColor(viewModel.buttonTextColor);
    saveButton.setText(viewModel.getSaveLabel());
    RecyclerView recyclerView = (RecyclerView) view.findViewById(ResourceIds.purposes_view);
    (adapter = new PurposesAdapter(viewModel, getContext())).listener = consentCallback;
    // With nested scrolling off, the list does not scroll by itself and the outer NestedScrollView
    // scrolls the whole sheet, list included.
    recyclerView.setScrollContainer(false);
    recyclerView.setAdapter(adapter);
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    PreferencesViewModel headerModel = viewModel;
    AppHeaderKt.applyAppHeader(view, AppHeaderKt.resolveAppName(headerModel.config, headerModel.textProvider));
    TextView sectionTitle = (TextView) view.findViewById(ResourceIds.purposes_section_title);
    TextResolver textProvider = viewModel.textProvider;
    sectionTitle.setText(textProvider.lookupResourceText("you_allow", textProvider.languageCode, null));
    (vendorsLabel = (TextView) view.findViewById(ResourceIds.purposes_vendors_label)).setText(viewModel.getViewPartnersLabel());
    TextView messageView = (TextView) view.findViewById(ResourceIds.purposes_message);
    // The preferences text is parsed as HTML, and LinkMovementMethod makes its links clickable.
    messageView.setText(Html.fromHtml(viewModel.getPreferencesText()));
    messageView.setMovementMethod(LinkMovementMethod.getInstance());
    ModelListener purposesViewModel = new ModelListener(this);
    TextView additionalDataView = (TextView) view.findViewById(ResourceIds.additional_data_processing);
    // Builds the heading, a space, then the comma-separated names, each covered by its own
    // DetailLinkSpan. For example, the heading "Other" gives a prefix of length 6; the names "Ads"
    // and "Maps" give "Other Ads, Maps" with spans 6 to 9 and 11 to 15, and bold from 6 to 15.
    if (viewModel.hasConsentedVendors()) {
      PreferencesViewModel dataModel = viewModel;
      TextResolver dataTextProvider;
      StringBuilder sb = new StringBuilder((dataTextProvider = dataModel.textProvider)
          .lookupResourceText("list_of_additional_data_processing_on_purposes", dataTextProvider.languageCode, null));
      sb.append(" ");
      int length = sb.length();
      Set allFeatures = dataModel.consentStatus.getAllFeatures();
      Map<TypedItem, String> vendorNames = dataModel.getVendorNames(allFeatures);
      List<TypedItem> sortedFeatures = new ArrayList<>(allFeatures);
      // Ordered with MapValueComparator over the name map.
      Collections.sort(sortedFeatures, new MapValueComparator(vendorNames));
      HashMap<DetailLinkSpan, Point> spans = new HashMap<>();
      boolean first = true;
      for (TypedItem item : sortedFeatures) {
        if (first) {
          first = false;
        } else {
          sb.append(", ");
        }
        String name = vendorNames.get(item);
        // Start and end offsets are taken around each appended name, so the Point holds a
        // half-open range into the final string.
        int start = sb.length();
        sb.append(name);
        spans.put(new DetailLinkSpan(purposesViewModel, item), new Point(start, sb.length()));
      }
      SpannableString spannableString = new SpannableString(sb.toString());
      // SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at a span edge is not absorbed. Each span
      // carries its own range, so map order does not matter.
      for (Map.Entry<DetailLinkSpan, Point> entry : spans.entrySet()) {
        Point point = entry.getValue();
        spannableString.setSpan(entry.getKey(), point.x, point.y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      // Everything after the heading is bold.
      spannableString.setSpan(new StyleSpan(Typeface.BOLD), length, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      additionalDataView.setText(spannableString);
      additionalDataView.setMovementMethod(LinkMovementMethod.getInstance());
      // Links take the plain text colour, so the names stand out only by being bold.
      additionalDataView.setLinkTextColor(additionalDataView.getCurrentTextColor());
    } else {
      additionalDataView.setVisibility(View.GONE);
    }
    PreferencesViewModel linkModel = viewModel;
    // Message links use the background colour only when the model reports that it has one.
    if (linkModel.hasBackground) {
      messageView.setLinkTextColor(linkModel.backgroundColor);
    }
    (scrollView = (NestedScrollView) view.findViewById(ResourceIds.purposes_scroll_view)).setOnScrollChangeListener(new ScrollListener(this));
    view.findViewById(ResourceIds.purposes_vendor_button).setOnClickListener(vendorsClickListener);
    ImageButton imageButton = (ImageButton) view.findViewById(ResourceIds.button_preferences_close);
    try {
      PreferencesViewModel closeModel = viewModel;
      // The close button shows when the config allows closing with missing consent or when no
      // consent update is needed. A null config or a not-ready SDK hides it. INVISIBLE keeps its
      // space in the header.
      boolean noUpdateNeeded = !ConsentSdk.getInstance().needsConsentUpdate();
      ConfigLoader configurationRepository = closeModel.config;
      boolean closable;
      if (configurationRepository == null) {
        AppLog.error("configurationRepository shouldn't be null.");
        closable = false;
      } else if (configurationRepository.config.getPreferences().getCanCloseWhenConsentIsMissing() || noUpdateNeeded) {
        closable = true;
      } else {
        closable = false;
      }
      if (closable) {
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setOnClickListener(closeClickListener);
      } else {
        imageButton.setVisibility(View.INVISIBLE);
      }
    } catch (DidomiNotReadyException e) {
      imageButton.setVisibility(View.INVISIBLE);
      e.printStackTrace();
    }
    logoBottomBar = (ImageView) view.findViewById(ResourceIds.logo_bottom_bar);
    // The bottom logo shows only outside TV mode and when the app config does not hide it.
    if (!viewModel.getIsTV() && !viewModel.config.config.getApp().getShouldHideDidomiLogo()) {
      logoBottomBar.setVisibility(View.VISIBLE);
    } else {
      logoBottomBar.setVisibility(View.INVISIBLE);
    }
    agreeButton.setOnClickListener(agreeClickListener);
    agreeButton.setText(viewModel.getAgreeAllLabel());
    PreferencesViewModel themeModel = viewModel;
    ThemeSettings themeSettings = themeModel.uiTheme;
    int parseBackgroundColor = themeModel.parseBackgroundColor(themeSettings);
    // Built from the theme's highlight buttons and the parsed background colour, and stored on the
    // model for the agree button.
    themeModel.buttonBackground = ads.interstitial.adapters.CoroutineUtils.createButtonBackground(themeSettings.getButtons().getHighlightButtons(), parseBackgroundColor);
    agreeButton.setBackground(viewModel.buttonBackground);
    agreeButton.setTextColor(viewModel.buttonTextColor);
    disagreeButton.setOnClickListener(disagreeClickListener);
    disagreeButton.setText(viewModel.getDisagreeAllLabel());
    disagreeButton.setBackground(viewModel.secondaryButtonBackground);
    disagreeButton.setTextColor(viewModel.toggleColor);
    // setContentView must come before the design_bottom_sheet lookup, since that view exists only
    // once content is set.
    dialog.setContentView(view);
    BottomSheetBehavior behavior = BottomSheetBehavior.from(dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet));
    // The sheet opens expanded and can't be swiped away. The 5000 px peek height means a collapsed
    // sheet still shows up to 5000 px.
    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    behavior.setHideable(false);
    behavior.setPeekHeight(5000);
    // Queued on the view's message queue, so it runs after setupDialog returns.
    view.post(new ViewRunnable(this));
    // updateButtons dereferences scrollIndicatorText, so it must not run before this assignment.
    TextView indicator = scrollIndicatorText = (TextView) view.findViewById(ResourceIds.scroll_indicator_text);
    TextResolver indicatorTextProvider = viewModel.textProvider;
    // Upper-cased with the default locale of the device.
    indicator.setText(indicatorTextProvider.lookupResourceText("disable_buttons_until_scroll_indicator", indicatorTextProvider.languageCode, null).toUpperCase());
    // An OPEN_VENDORS argument set to true opens the vendors sheet over the purposes right away.
    if (getArguments() != null && getArguments().getBoolean("OPEN_VENDORS", false)) {
      showVendors();
    }
  }
}
