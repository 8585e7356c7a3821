/*
 * Helpers for the chat view: one picks which actions a message's menu offers from its status, the
 * other loads an image into an ImageView with rounded corners once the view has been measured.
 */
package app.res.dimen;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class ChatViewUtils {
    @NonNull
    public static Set<MessageActions.Option> getMenuOptions(@NonNull MessageStatus messageStatus) {
        Set<MessageActions.Option> messageOptions = new HashSet<>(2);

        // Only FAILED messages get options (delete and retry); every other status yields an empty
        // set.
        if (messageStatus == MessageStatus.FAILED) {
            messageOptions.add(MessageActions.Option.DELETE);
            messageOptions.add(MessageActions.Option.RETRY);
        }

        return messageOptions;
    }

    public static void loadImageWithRoundedCorners(final g.s.a.d picassoCompat, final String uri, final ImageView imageView, final int cornersRadius, final Drawable placeholderImage) {
        // Posting defers the load until after layout, so the measured width and height used for
        // resizing are the view's real size rather than zero.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                picassoCompat
                        .load(uri)
                        .e(placeholderImage)
                        .h(imageView.getMeasuredWidth(), imageView.getMeasuredHeight())
                        .a(ImageTransforms.getRoundedTransformation(cornersRadius))
                        .c()
                        .into(imageView);
            }
        });
    }
}
