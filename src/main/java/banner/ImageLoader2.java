/*
 * Downloads an image from a URL and posts the decoded Bitmap to the view model's bitmapLive. It
 * posts null if opening, reading or decoding throws. Because postValue is used, run can execute on
 * a background thread.
 */
package banner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.util.Objects;

public final class ImageLoader2 implements Runnable {
    public final BannerViewModel banner;
    public final String url;

    @Override
    public final void run() {
        BannerViewModel viewModel = this.banner;
        String imageUrl = this.url;
        // A null view model throws here, outside the try, so that exception is not caught.
        Objects.requireNonNull(viewModel);

        try {
            Bitmap bitmap;
            try (InputStream in = FirebasePerfUrlConnection.openStream(new URL(imageUrl))) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            viewModel.bitmapLive.postValue(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            viewModel.bitmapLive.postValue(null);
        }
    }

    public ImageLoader2(BannerViewModel banner, String url) {
        this.banner = banner;
        this.url = url;
    }
}
