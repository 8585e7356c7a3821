/*
 * Supports chat attachments in three ways: choosing the icon of an app that can view a named file,
 * testing whether a file name maps to an image MIME type, and launching a viewer for a file URL.
 * The image test and the viewer launch both take the MIME type from the file extension through
 * getMimeTypeForFile.
 */
package app.res.dimen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;

import zendesk.belvedere.MediaResult;

public class AttachmentUtils {
    private AttachmentUtils() {
    }

    /**
     * Prefers the resolved activity's own icon; if info is null or gives no icon, the platform's
     * default app icon is returned instead.
     */
    private static Drawable getAppIcon(@NonNull Context context, @Nullable ResolveInfo info) {
        Drawable iconDrawable = null;
        if (info != null) {
            iconDrawable = info.loadIcon(context.getPackageManager());
        }
        if (iconDrawable != null) {
            return iconDrawable;
        }
        return context.getDrawable(android.R.drawable.sym_def_app_icon);
    }

    public static Drawable getAppIconForFile(@NonNull Context context, @NonNull String fileName, @NonNull Drawable fallback) {
        PackageManager pm = context.getPackageManager();
        MediaResult mediaResult = a0.a.a.from(context).getFile("tmp", fileName);
        // A null MediaResult makes this method return null, not fallback, so callers must handle
        // both a null and a fallback result.
        if (mediaResult == null) {
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(mediaResult.getUri());

        List<ResolveInfo> appsList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Only the first resolved activity supplies the icon; if no activity matches the URI, the
        // caller's fallback drawable is returned.
        if (!g.y.d.a.isEmpty(appsList)) {
            return getAppIcon(context, appsList.get(0));
        }

        return fallback;
    }

    private static final String IMAGE = "image";

    public static boolean isImageAttachment(@NonNull String fileName) {
        final String mimeType = getMimeTypeForFile(fileName);
        // The prefix test ignores case, so "IMAGE/PNG" lowercases to "image/png" and counts as an
        // image; Locale.US keeps that lowercasing the same whatever the device locale.
        return g.y.d.h.hasLength(mimeType) && mimeType.toLowerCase(Locale.US).startsWith(IMAGE);
    }

    public static void openAttachment(@NonNull final Context context, @NonNull String fileUrl) {
        Uri fileUri = Uri.parse(fileUrl);
        // The type is guessed from the URI path, so a query string on the URL does not change the
        // extension.
        String mimeType = getMimeTypeForFile(fileUri.getPath());

        Intent openIntent = new Intent();
        openIntent.setAction(Intent.ACTION_VIEW);

        // Without a known type only the data is set, so the system matches viewers by URI alone.
        if (!TextUtils.isEmpty(mimeType)) {
            openIntent.setDataAndType(fileUri, mimeType);
        } else {
            openIntent.setData(fileUri);
        }
        // The activity is started only when something can handle the intent, so an unhandled file
        // is silently ignored instead of raising ActivityNotFoundException.
        if (g.y.d.a.isNotEmpty(context.getPackageManager().queryIntentActivities(openIntent, 0))) {
            context.startActivity(openIntent);
        }
    }

    private static String getMimeTypeForFile(@Nullable String fileName) {
        return g.y.d.e.guessMimeTypeFromExtension(g.y.d.c.getFileExtension(fileName));
    }
}
