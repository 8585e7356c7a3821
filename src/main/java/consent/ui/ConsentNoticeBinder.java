/*
 * Fills the consent notice layout from a BannerViewModel and routes user actions to a
 * ConsentNoticeCallback. bindView looks up the agree, disagree, learn-more and vendors views and
 * the content text by resource id, then picks one of two button layouts depending on whether the
 * notice config is opt-in. The message text decides whether vendors are reached through a link
 * inside the content, handled by LinkTouchMethod, or through a separate underlined button.
 * VendorsLinkClickListener holds the binder and calls its callback's onPartnersClick, so the
 * callback given to the constructor is where those clicks end up.
 */
package consent.ui;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import banner.BannerViewModel;
import app.ui.helpers.LinkTouchMethod;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Holds one model and one callback, both checked non-null in the constructor and never reassigned,
 * so repeated bindView calls use the same pair.
 */
public final class ConsentNoticeBinder {
    public final ConsentNoticeCallback callback;
    public final BannerViewModel model;

    /**
     * Receiver for the notice's user actions; in this code the agree button calls onAgreeClick
     * directly and the vendors button reaches onPartnersClick through VendorsLinkClickListener.
     */
    public interface ConsentNoticeCallback {
        void onAgreeClick();

        void onDisagreeClick();

        void onPartnersClick();

        void onSaveChoices();
    }

    public ConsentNoticeBinder(BannerViewModel model, ConsentNoticeCallback callback) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.model = model;
        this.callback = callback;
    }

    /**
     * Expects the view to hold every id looked up here; the agree, disagree and learn-more views
     * are checked non-null and cast to AppCompatButton, so a missing one throws before the
     * remaining views are bound.
     */
    public final void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View agreeView = view.findViewById(ResourceIds.button_agree);
        Intrinsics.checkNotNullExpressionValue(agreeView, "view.findViewById(R.id.button_agree)");
        Button agreeButton = (AppCompatButton) agreeView;
        agreeButton.setText(this.model.getAgreeLabel());
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ConsentNoticeBinder.this.callback.onAgreeClick();
            }
        });
        // The agree button always takes the primary look, buttonBackground with strokeWidth as its
        // text color, the same pair the disagree button gets when deny is primary.
        agreeButton.setBackground(this.model.buttonBackground);
        agreeButton.setTextColor(this.model.strokeWidth);
        View disagreeView = view.findViewById(ResourceIds.button_disagree);
        Intrinsics.checkNotNullExpressionValue(disagreeView, "view.findViewById(R.id.button_disagree)");
        Button disagreeButton = (AppCompatButton) disagreeView;
        TextView learnMoreButtonLink = (TextView) view.findViewById(ResourceIds.button_learn_more_link);
        View learnMoreView = view.findViewById(ResourceIds.button_learn_more);
        Intrinsics.checkNotNullExpressionValue(learnMoreView, "view.findViewById(R.id.button_learn_more)");
        Button learnMoreButton = (AppCompatButton) learnMoreView;
        // Opt-in notices show the disagree button and a learn-more text link and hide the
        // learn-more button; otherwise the disagree button and the link are hidden and learn more
        // becomes a secondary-styled button. getLearnMoreLabel gets true for the link and false
        // for the button.
        if (this.model.config.config.getNotice().isOptIn()) {
            disagreeButton.setText(this.model.getDeclineLabel());
            disagreeButton.setOnClickListener(new PrimaryActionClickListener(this));
            // getDenyAsPrimary picks whether disagree looks like agree (buttonBackground,
            // strokeWidth) or like the secondary learn-more button (secondaryBackground,
            // cornerRadius).
            if (this.model.config.config.getNotice().getDenyAsPrimary()) {
                disagreeButton.setBackground(this.model.buttonBackground);
                disagreeButton.setTextColor(this.model.strokeWidth);
            } else {
                disagreeButton.setBackground(this.model.secondaryBackground);
                disagreeButton.setTextColor(this.model.cornerRadius);
            }
            disagreeButton.setVisibility(View.VISIBLE);
            learnMoreButton.setVisibility(View.GONE);
            learnMoreButtonLink.setOnClickListener(new SecondaryActionClickListener(this));
            Intrinsics.checkNotNullExpressionValue(learnMoreButtonLink, "learnMoreButtonLink");
            learnMoreButtonLink.setText(this.model.getLearnMoreLabel(true));
            learnMoreButtonLink.setVisibility(View.VISIBLE);
        } else {
            disagreeButton.setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue(learnMoreButtonLink, "learnMoreButtonLink");
            learnMoreButtonLink.setVisibility(View.GONE);
            learnMoreButton.setOnClickListener(new CancelClickListener(this));
            learnMoreButton.setBackground(this.model.secondaryBackground);
            learnMoreButton.setTextColor(this.model.cornerRadius);
            learnMoreButton.setText(this.model.getLearnMoreLabel(false));
            learnMoreButton.setVisibility(View.VISIBLE);
        }
        TextView contentTextView = (TextView) view.findViewById(ResourceIds.text_view_content);
        TextView vendorsButtonLink = (TextView) view.findViewById(ResourceIds.button_vendors_link);
        String text = this.model.getMessage();
        MovementMethod movementMethod;
        // When isPreferencesLink accepts the message, vendors are reached through a link inside
        // the content text and the separate vendors button is hidden; otherwise links use the
        // platform LinkMovementMethod and the vendors button is shown.
        if (this.model.isPreferencesLink(text)) {
            movementMethod = new LinkTouchMethod(new VendorsLinkCallback(this));
            Intrinsics.checkNotNullExpressionValue(vendorsButtonLink, "vendorsButtonLink");
            vendorsButtonLink.setVisibility(View.GONE);
        } else {
            movementMethod = LinkMovementMethod.getInstance();
            Intrinsics.checkNotNullExpressionValue(movementMethod, "LinkMovementMethod.getInstance()");
            Intrinsics.checkNotNullExpressionValue(vendorsButtonLink, "vendorsButtonLink");
            vendorsButtonLink.setVisibility(View.VISIBLE);
            BannerViewModel bannerModel = this.model;
            Objects.requireNonNull(bannerModel);
            TextResolver textResolver = bannerModel.translator;
            // The button label is the translated view_our_partners text for the resolver's current
            // language code, upper-cased before the underline span is added.
            SpannableString spannableString = new SpannableString(textResolver.lookupResourceText("view_our_partners", textResolver.languageCode, null).toUpperCase());
            // The underline covers the whole string. SPAN_EXCLUSIVE_EXCLUSIVE means text
            // inserted at either edge would not be underlined.
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vendorsButtonLink.setText(spannableString);
            vendorsButtonLink.setOnClickListener(new VendorsLinkClickListener(this));
        }
        Intrinsics.checkNotNullExpressionValue(contentTextView, "contentTextView");
        // Links in the content only react to touches once a movement method is set; which one is
        // used depends on the branch above.
        contentTextView.setMovementMethod(movementMethod);
        // The message is parsed as HTML and the result trimmed, which drops leading and trailing
        // whitespace from the parsed text.
        Spanned contentText = Html.fromHtml(text);
        Intrinsics.checkNotNullExpressionValue(contentText, "Html.fromHtml(contentText)");
        Intrinsics.checkNotNullParameter(contentText, "text");
        contentTextView.setText(kotlin.text.StringsKt.trim(contentText));
        // Link color is overridden with accentColor only when the model's hasLink flag is set;
        // otherwise the TextView keeps its default link color.
        if (this.model.hasLink) {
            contentTextView.setLinkTextColor(this.model.accentColor);
        }
    }
}
