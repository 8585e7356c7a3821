/*
 * Binds a loaded NativeAd to host views. renderInView fills text, rating, icon, media and privacy
 * views from the response assets, registerForImpression starts viewability tracking, and
 * registerForClicks attaches a click dispatcher. The nativeAd field must be assigned before any of
 * these run, since each reads it without a null check. Impression and click registration take
 * effect only when the current state passes the a check against PRESENTED or IMPRESSED
 * respectively; otherwise the call does nothing. dispose cancels the viewability subscriptions
 * held in disposables.
 */
package app.nativead;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;

import app.ui.dimens.binding.ViewBinder;

import com.smaato.sdk.ad.BeaconTracker;
import com.smaato.sdk.ad.LinkResolver;
import com.smaato.sdk.flow.Flow;
import com.smaato.sdk.log.Logger;
import com.smaato.sdk.nativead.NativeAd;
import com.smaato.sdk.nativead.NativeAdAssets;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.NativeAdView;
import com.smaato.sdk.nativead.R;
import com.smaato.sdk.res.ImageLoader;
import com.smaato.sdk.res.IntentLauncher;
import com.smaato.sdk.util.Disposable;
import com.smaato.sdk.util.Disposables;
import com.smaato.sdk.view.Views;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class NativeAdViewRenderer
implements NativeAdRenderer,
Disposable {
    public final BeaconTracker beaconTracker;
    public final Disposables disposables;
    public final ImageLoader imageLoader;
    public final IntentLauncher intentLauncher;
    public final LinkResolver linkResolver;
    /**
     * Not set by the constructor, so it stays null until assigned from outside.
     */
    public NativeAd nativeAd;

    public NativeAdViewRenderer(ImageLoader imageLoader, LinkResolver linkResolver, IntentLauncher intentLauncher, BeaconTracker beaconTracker) {
        this.disposables = new Disposables();
        this.imageLoader = imageLoader;
        this.linkResolver = linkResolver;
        this.intentLauncher = intentLauncher;
        this.beaconTracker = beaconTracker;
    }

    @Override
    public final void dispose() {
        // Cancels the viewability subscriptions added by registerForImpression; nativeAd itself is
        // kept.
        this.disposables.dispose();
    }

    @Override
    public final NativeAdAssets getAssets() {
        // Reads from the response on each call, so it reflects whatever nativeAd is currently
        // assigned.
        return this.nativeAd.response().assets();
    }

    @Override
    public final void registerForClicks(View ... views) {
        Objects.requireNonNull(views, "'views' specified as non-null is null");
        // Wraps the array into a list and then repeats the logic of the Iterable overload.
        Iterable<View> iterable = Arrays.asList(views);
        Objects.requireNonNull(iterable, "'views' specified as non-null is null");
        // One ClickHandler is shared by all views in this call, so only the first click across
        // them dispatches CLICK; a later call builds a new handler with its own flag.
        if (((NativeAd.b)this.nativeAd.states().currentState()).a(NativeAd.b.IMPRESSED)) {
            ClickHandler clickHandler = new ClickHandler((byte) 0);
            for (View view : iterable) {
                view.setOnClickListener(clickHandler);
                view.setClickable(true);
            }
        }
    }

    @Override
    public final void registerForImpression(View view) {
        Objects.requireNonNull(view, "'view' specified as non-null is null");
        if (((NativeAd.b)this.nativeAd.states().currentState()).a(NativeAd.b.PRESENTED)) {
            // CalendarHolder is run when the view is attached.
            Views.doOnAttach(view, new CalendarHolder(this));
            // The holder wraps the view so ViewabilityEmitterAction can install one pre-draw
            // listener per matching tracker.
            ViewabilityHolder viewabilityHolder = new ViewabilityHolder(view);
            List<ViewabilityEvent> list = this.nativeAd.response().trackers();
            // The flow starts on subscribe and completes when the view detaches; adding it to
            // disposables lets dispose cancel it earlier.
            Flow.create(new ViewabilityEmitterAction(viewabilityHolder, list)).subscribe(new BannerAdapterContract(this)).addTo(this.disposables);
        }
    }

    @Override
    public final void registerForClicks(Iterable<? extends View> iterable) {
        Objects.requireNonNull(iterable, "'views' specified as non-null is null");
        // As with the varargs overload, the state is checked once at registration, not on each
        // click.
        if (((NativeAd.b)this.nativeAd.states().currentState()).a(NativeAd.b.IMPRESSED)) {
            ClickHandler clickHandler = new ClickHandler((byte) 0);
            for (View view : iterable) {
                view.setOnClickListener(clickHandler);
                view.setClickable(true);
            }
        }
    }

    @Override
    public final void renderInView(NativeAdView nativeAdView) {
        Objects.requireNonNull(nativeAdView, "'view' specified as non-null is null");
        NativeAdAssets assets = this.nativeAd.response().assets();
        ViewBinder.setText(nativeAdView.titleView(), assets.title());
        ViewBinder.setText(nativeAdView.textView(), assets.text());
        ViewBinder.setText(nativeAdView.sponsoredView(), assets.sponsored());
        ViewBinder.setText(nativeAdView.ctaView(), assets.cta());
        // The rating is applied only to a RatingBar with a non-null value. A view that is not a
        // RatingBar logs a warning even when there is no rating, and a missing view is skipped
        // silently.
        View ratingView = nativeAdView.ratingView();
        Double d2 = assets.rating();
        if (ratingView != null) {
            if (ratingView instanceof RatingBar) {
                if (d2 != null) {
                    ((RatingBar)ratingView).setRating(d2.floatValue());
                }
            } else {
                Logger.w("Attempted to set rating to non RatingBar view.");
            }
        }
        ViewBinder.loadImage(this.imageLoader, nativeAdView.iconView(), assets.icon());
        ImageLoader imageLoader = this.imageLoader;
        View mediaView = nativeAdView.mediaView();
        List<NativeAdAssets.Image> images = assets.images();
        // Only the first image reaches the media view. With three images, a warning is logged and
        // images.get(0) is loaded; an empty list loads nothing.
        if (mediaView != null) {
            if (images.size() > 1) {
                Logger.w("Multiple images rendering does not supported yet.");
            }
            if (!images.isEmpty()) {
                ViewBinder.loadImage(imageLoader, mediaView, images.get(0));
            }
        }
        View privacyView = nativeAdView.privacyView();
        String privacyUrl = this.nativeAd.response().privacyUrl();
        // One PrivacyAction is shared by whichever listener is installed below. Nothing is
        // rendered unless both the privacy view and a non-empty URL exist; TextUtils.isEmpty
        // treats null as empty.
        PrivacyAction privacyAction = new PrivacyAction(this);
        // The privacy icon is placed into an ImageView directly or added as a button to a container.
        if (privacyView != null && !TextUtils.isEmpty(privacyUrl)) {
            if (privacyView instanceof ImageView) {
                ImageView imageView = (ImageView)privacyView;
                // Colour 0 is fully transparent, so only the privacy icon shows.
                imageView.setBackgroundColor(0);
                imageView.setImageResource(R.drawable.smaato_sdk_native_ic_privacy);
                imageView.setOnClickListener(new Interactor(privacyAction, privacyUrl));
                imageView.setClickable(true);
            } else if (privacyView instanceof ViewGroup) {
                // For a container, a new ImageButton is created and appended on each call, so
                // rendering twice into the same container adds two buttons.
                ImageView imageView = new ImageButton(privacyView.getContext());
                imageView.setBackgroundColor(0);
                imageView.setImageResource(R.drawable.smaato_sdk_native_ic_privacy);
                imageView.setOnClickListener(new Interactor(privacyAction, privacyUrl));
                imageView.setClickable(true);
                ((ViewGroup)privacyView).addView(imageView);
            } else {
                // A view that is neither an ImageView nor a ViewGroup gets no icon, only a
                // warning.
                Logger.w("Attempted to render privacy icon on unknown view (%s).", privacyView);
            }
        }
    }

    /**
     * Dispatches the click event only for the first click.
     */
    public final class ClickHandler
    implements View.OnClickListener {
        /**
         * The flag belongs to the handler, not to each view; it is set on the first click and
         * never reset.
         */
        public boolean clicked = false;

        /**
         * The byte parameter is ignored.
         */
        public ClickHandler(byte unused) {
        }

        @Override
        public final void onClick(View view) {
            // Only the first onClick dispatches CLICK to the ad's states; the flag is set after
            // the check, so repeated clicks do nothing.
            if (!this.clicked) {
                NativeAdViewRenderer.this.nativeAd.states().dispatch(NativeAd.a.CLICK);
            }
            this.clicked = true;
        }
    }

}
