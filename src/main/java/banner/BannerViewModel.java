/*
 * Holds the state for a consent banner screen. The constructor reads the theme from the loaded
 * config to build the button backgrounds, stroke width, corner radius and an optional link color.
 * The label getters pass the configured notice texts through the translator. The agree and decline
 * actions each update consent through the SDK singleton, dispatch one event to the listener and
 * hide the notice, in that order. ImageLoader2 fills bitmapLive from outside. The config and
 * translator must be set, as the constructor does, before any getter runs.
 */
package banner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import consent.ui.DidomiNotReadyException;

import androidx.lifecycle.MutableLiveData;

import ads.interstitial.adapters.CoroutineUtils;
import consent.ui.ConsentSdk;
import consent.ui.TextResolver;
import consent.config.DidomiConfig;
import consent.config.ConfigLoader;
import consent.event.EventDispatcher;
import consent.event.FeaturesEvent;
import consent.event.PurposesEvent;
import consent.event.VendorListLoadedEvent;
import app.util.task.TaskViewModel;

public class BannerViewModel extends TaskViewModel {
    public final MutableLiveData<Integer> intLive = new MutableLiveData<>();
    /**
     * Receives the decoded banner image from ImageLoader2 through postValue, or null when loading
     * fails.
     */
    public final MutableLiveData<Bitmap> bitmapLive = new MutableLiveData<>();
    public GradientDrawable buttonBackground;
    public GradientDrawable secondaryBackground;
    public int strokeWidth;
    public int cornerRadius;
    /**
     * Set only when the theme has a link color; otherwise it keeps the int default of 0.
     */
    public int accentColor;
    public boolean hasLink;
    public EventDispatcher listener;
    public ConfigLoader config;
    public TextResolver translator;

    public String getMessage(){
        return translator.resolveText(config.config.getNotice().getContent().getNotice(),
                "notice_banner_message");
    }

    public String getAgreeLabel(){
        return translator.resolveText(config.config.getNotice().getContent().getDismiss(),
                "agree_close_ea00d5ff");
    }
    public String getDeclineLabel(){
        return translator.resolveText(config.config.getNotice().getContent().getDeny(),
                "decline_7eeb5ff4");
    }
    /**
     * The styling is decided by this parameter, not by the field of the same name. When it is
     * true, the label is upper-cased and underlined across its whole length.
     */
    public CharSequence getLearnMoreLabel(boolean hasLink){
        String text = translator.resolveText(config.config.getNotice().getContent().getLearnMore(),
                "learn_more_7a8d626");
        if (hasLink){
            SpannableString ss = new SpannableString(text.toUpperCase());
            ss.setSpan(new UnderlineSpan(), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }
        return text;
    }
    public BannerViewModel(ConfigLoader config, EventDispatcher listener, TextResolver translator){
            this.config = config;
            this.listener = listener;
            this.translator = translator;
            DidomiConfig.ThemeSettings theme = config.config.getTheme();
            buttonBackground = CoroutineUtils.createButtonBackground(theme.getButtons().getHighlightButtons(), CoroutineUtils.getButtonStyle(theme));
            secondaryBackground = CoroutineUtils.createSecondaryBackground(theme);
            // result is not used
            CoroutineUtils.getButtonStyle(theme);
            strokeWidth = CoroutineUtils.getStrokeWidth(theme);
            cornerRadius = CoroutineUtils.getCornerRadius(theme);
            hasLink = theme.getLinkColor() != null;
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // malformed link color makes construction fail.
            if (hasLink) accentColor = Color.parseColor(theme.getLinkColor());

    }

    /**
     * Single quotes, backticks and double quotes are removed before the substring check, so
     * show('vendors') or show("vendors") inside the fixed script call still matches. A null url
     * gives false.
     */
    public boolean isPreferencesLink(String url){
        if (url == null) return false;
        String link = url.replace("'", "");
        link = link.replace("`", "");
        link = link.replace("\"", "");
        return link.contains("javascript:Didomi.preferences.show(vendors)");
    }

    public void openPreferences() {
        listener.dispatch(new FeaturesEvent());
    }

    public void openAllVendorsAgree(){
        try {
            // If the SDK is not ready this call throws first, so no event is dispatched and the
            // notice stays shown; the exception is only printed.
            ConsentSdk.getInstance().updateConsent(true, true, true, true);
            VendorListLoadedEvent vendorLoadedEvent = new VendorListLoadedEvent();
            listener.dispatch(vendorLoadedEvent);
            ConsentSdk.getInstance().hideNotice();
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        }
    }

    public void openAllVendorsDecline() {
        try {
            // Same order as the agree path, but the first and third flags are false and a
            // PurposesEvent is dispatched instead.
            ConsentSdk.getInstance().updateConsent(false, true, false, true);
            PurposesEvent pe = new PurposesEvent();
            listener.dispatch(pe);
            ConsentSdk.getInstance().hideNotice();
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        }
    }
}
