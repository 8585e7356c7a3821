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
 * Fills the notice layout from the banner model and sends button and link clicks to the callback.
 */
public final class ConsentNoticeBinder {
    public final ConsentNoticeCallback callback;
    public final BannerViewModel model;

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

    public final void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(ResourceIds.button_agree);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.button_agree)");
        // The agree button is always bound and always gets the primary background and text colour.
        Button appCompatButton = (AppCompatButton) findViewById;
        appCompatButton.setText(this.model.getAgreeLabel());
        appCompatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ConsentNoticeBinder.this.callback.onAgreeClick();
            }
        });
        appCompatButton.setBackground(this.model.buttonBackground);
        appCompatButton.setTextColor(this.model.strokeWidth);
        View findViewById2 = view.findViewById(ResourceIds.button_disagree);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.button_disagree)");
        Button appCompatButton2 = (AppCompatButton) findViewById2;
        TextView button_learn_more_link = (TextView) view.findViewById(ResourceIds.button_learn_more_link);
        View findViewById3 = view.findViewById(ResourceIds.button_learn_more);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.button_learn_more)");
        Button button = (AppCompatButton) findViewById3;
        // With a disagree button, learn-more becomes a text link. Without one, learn-more becomes
        // a secondary-styled button, and both the disagree button and the link are hidden.
        if (this.model.config.config.getNotice().isOptIn()) {
            appCompatButton2.setText(this.model.getDeclineLabel());
            appCompatButton2.setOnClickListener(new PrimaryActionClickListener(this));
            // A highlighted disagree button copies the agree styling; otherwise it takes the
            // secondary styling.
            if (this.model.config.config.getNotice().getDenyAsPrimary()) {
                appCompatButton2.setBackground(this.model.buttonBackground);
                appCompatButton2.setTextColor(this.model.strokeWidth);
            } else {
                appCompatButton2.setBackground(this.model.secondaryBackground);
                appCompatButton2.setTextColor(this.model.cornerRadius);
            }
            appCompatButton2.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
            button_learn_more_link.setOnClickListener(new SecondaryActionClickListener(this));
            Intrinsics.checkNotNullExpressionValue(button_learn_more_link, "learnMoreButtonLink");
            button_learn_more_link.setText(this.model.getLearnMoreLabel(true));
            button_learn_more_link.setVisibility(View.VISIBLE);
        } else {
            appCompatButton2.setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue(button_learn_more_link, "learnMoreButtonLink");
            button_learn_more_link.setVisibility(View.GONE);
            button.setOnClickListener(new CancelClickListener(this));
            button.setBackground(this.model.secondaryBackground);
            button.setTextColor(this.model.cornerRadius);
            button.setText(this.model.getLearnMoreLabel(false));
            button.setVisibility(View.VISIBLE);
        }
        TextView text_view_content = (TextView) view.findViewById(ResourceIds.text_view_content);
        TextView button_vendors_link = (TextView) view.findViewById(ResourceIds.button_vendors_link);
        String text = this.model.getMessage();
        MovementMethod movementMethod;
        // When the message itself carries the preferences link, taps on it go through
        // VendorsLinkCallback and the separate partners link stays hidden.
        if (this.model.isPreferencesLink(text)) {
            movementMethod = new LinkTouchMethod(new VendorsLinkCallback(this));
            Intrinsics.checkNotNullExpressionValue(button_vendors_link, "vendorsButtonLink");
            button_vendors_link.setVisibility(View.GONE);
        } else {
            // Otherwise links use the standard movement method, and a separate partners link is
            // shown, uppercased and underlined.
            movementMethod = LinkMovementMethod.getInstance();
            Intrinsics.checkNotNullExpressionValue(movementMethod, "LinkMovementMethod.getInstance()");
            Intrinsics.checkNotNullExpressionValue(button_vendors_link, "vendorsButtonLink");
            button_vendors_link.setVisibility(View.VISIBLE);
            BannerViewModel bannerModel = this.model;
            Objects.requireNonNull(bannerModel);
            TextResolver textResolver = bannerModel.translator;
            SpannableString spannableString = new SpannableString(textResolver.lookupResourceText("view_our_partners", textResolver.languageCode, null).toUpperCase());
            // The underline covers the whole string. 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text
            // inserted at either edge would not be underlined.
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 33);
            button_vendors_link.setText(spannableString);
            button_vendors_link.setOnClickListener(new VendorsLinkClickListener(this));
        }
        Intrinsics.checkNotNullExpressionValue(text_view_content, "contentTextView");
        // The movement method is what makes links in the HTML content respond to taps.
        text_view_content.setMovementMethod(movementMethod);
        Spanned fromHtml = Html.fromHtml(text);
        Intrinsics.checkNotNullExpressionValue(fromHtml, "Html.fromHtml(contentText)");
        Intrinsics.checkNotNullParameter(fromHtml, "text");
        text_view_content.setText(kotlin.text.StringsKt.trim(fromHtml));
        // The link colour is overridden only when the model reports a link.
        if (this.model.hasLink) {
            text_view_content.setLinkTextColor(this.model.accentColor);
        }
    }
}
