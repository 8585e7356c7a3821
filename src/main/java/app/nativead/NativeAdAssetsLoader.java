/*
 * Turns parsed native ad content into content whose icon and images carry drawables, by fetching
 * each image URI through ImageLoader and wrapping the bitmap with the resources of the SDK
 * context. loadAssets rebuilds the assets from their text fields and rating, plus the possibly
 * replaced icon and image list, and swaps them into a copy made by toBuilder. Each load uses
 * blockingGet, so the calling thread waits for every image in turn. NativeAdLoadingConsumer also
 * reads sdk and schedulers to build the loading pipeline.
 */
package app.nativead;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.smaato.sdk.SdkBase;
import com.smaato.sdk.log.Logger;
import com.smaato.sdk.nativead.NativeAdAssets;
import com.smaato.sdk.nativead.NativeAdRequest;
import com.smaato.sdk.net.Call;
import com.smaato.sdk.net.HttpClient;
import com.smaato.sdk.res.ImageLoader;
import com.smaato.sdk.util.JsonAdapter;
import com.smaato.sdk.util.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class NativeAdAssetsLoader {
    public final Call.Factory callFactory;
    public final ImageLoader imageLoader;
    public final JsonAdapter<NativeAdContent> jsonAdapter;
    public final Schedulers schedulers;
    public final SdkBase sdk;

    public NativeAdAssetsLoader(SdkBase sdkBase, HttpClient httpClient, JsonAdapter<NativeAdContent> jsonAdapter, ImageLoader imageLoader, Schedulers schedulers) {
        this.sdk = sdkBase;
        this.callFactory = httpClient;
        this.jsonAdapter = jsonAdapter;
        this.imageLoader = imageLoader;
        this.schedulers = schedulers;
    }

    /**
     * Logs only the throwable's message, not its stack trace; it handles failed image loads here
     * and pipeline errors in NativeAdLoadingConsumer.
     */
    public final void logError(Throwable throwable) {
        Logger.e(throwable.getMessage());
    }

    /**
     * Downloads the icon and images into drawables unless the request asks for plain URLs.
     * Images that fail to load are logged and left out.
     */
    public final NativeAdContent loadAssets(NativeAdRequest nativeAdRequest, NativeAdContent nativeAdContent) {
        // When the request asks for URLs, the content is returned untouched and no image is
        // fetched.
        if (nativeAdRequest.shouldReturnUrlsForImageAssets()) {
            return nativeAdContent;
        }
        // Assumes the concrete AutoNativeAdContent; any other NativeAdContent subclass throws
        // ClassCastException here.
        NativeAdAssets assets = ((AutoNativeAdContent)nativeAdContent).assets;
        String string = assets.title();
        String string2 = assets.text();
        String string3 = assets.sponsored();
        String string4 = assets.cta();
        NativeAdAssets.Image icon = assets.icon();
        List<NativeAdAssets.Image> images = assets.images();
        // A null image list throws NullPointerException with the message "Null images" before any
        // loading starts.
        Objects.requireNonNull(images, "Null images");
        Double rating = assets.rating();
        if (assets.icon() != null) {
            // On IOException the original icon, without a drawable, is kept, so a failed icon does
            // not fail the whole ad.
            try {
                Bitmap bitmap = this.imageLoader.load(assets.icon().uri()).blockingGet();
                icon = assets.icon().withDrawable(new BitmapDrawable(this.sdk.context().getResources(), bitmap));
            }
            catch (IOException iOException) {
                this.logError(iOException);
            }
        }
        // An empty list is passed through as it is; otherwise a new list is built in source order.
        if (!assets.images().isEmpty()) {
            List<NativeAdAssets.Image> loadedImages = new ArrayList<>(assets.images().size());
            for (NativeAdAssets.Image image : assets.images()) {
                try {
                    Bitmap bitmap = this.imageLoader.load(image.uri()).blockingGet();
                    loadedImages.add(image.withDrawable(new BitmapDrawable(this.sdk.context().getResources(), bitmap)));
                }
                catch (IOException iOException) {
                    this.logError(iOException);
                }
            }
            images = loadedImages;
        }
        // Only the assets are replaced; link, trackers and headers are carried over from the
        // source content through toBuilder.
        NativeAdContent.Builder builder = nativeAdContent.toBuilder();
        builder.assets(new AutoNativeAdAssets(string, string2, string3, string4, icon, images, rating, (byte) 0));
        return builder.build();
    }
}
