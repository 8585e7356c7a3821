/*
 * Downloads a video into rootFolder under a name derived from its URL and returns the file, or
 * null on any failure. It opens the network stream before looking at the disk, so a usable cached
 * copy is returned only when the connection also succeeds. Otherwise the stream is copied over the
 * file, and the result is checked with the same thumbnail test.
 */
package video.cache;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.core.Logger;
import io.bidmachine.core.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class VideoFileCacher {

    @Nullable
    public static File cacheVideoFile(@NonNull String videoUrl, @NonNull File rootFolder, int connectionTimeOutMills) {
        InputStream inputStream = null;
        try {
            inputStream = HttpStreamOpener.getInputStream(videoUrl, connectionTimeOutMills);
            String fileName = Utils.generateFileName(videoUrl);
            File file = new File(rootFolder, fileName);

            // Reuse a previously cached file only if it is non-empty and playable
            if (!file.exists() || file.length() <= 0 || !isVideoFileSupported(file)) {

                FileOutputStream fos = new FileOutputStream(file);
                try {
                    byte[] data = new byte[1024];
                    int bytesRead;
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    while ((bytesRead = inputStream.read(data)) > 0) {
                        fos.write(data, 0, bytesRead);
                    }
                } finally {
                    fos.close();
                }

                if (!isVideoFileSupported(file)) {
                    // The unplayable download stays on disk; the next call fails the reuse check
                    // and downloads it again.
                    return null;
                }
            }
            return file;
        } catch (Exception e) {
            Logger.log(e);
            return null;
        } finally {
            Utils.close(inputStream);
        }
    }

    // A file counts as supported video if a thumbnail can be extracted from it.
    private static boolean isVideoFileSupported(@NonNull File file) {
        Bitmap thumbnailBitmap = ThumbnailUtils.
                createVideoThumbnail(file.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
        return thumbnailBitmap != null;
    }
}
