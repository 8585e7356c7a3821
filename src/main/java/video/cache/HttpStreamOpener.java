/*
 * Opens an InputStream for a video URL, recording the connection through Firebase Performance and,
 * for HTTPS, wrapping the socket factory in NoSSLv3SocketFactory. If the first attempt throws and
 * the URL's scheme isn't https, the address is rebuilt with the http scheme and tried once more,
 * without the socket factory step. Errors from that second attempt, and any error on an https URL,
 * reach the caller.
 */
package video.cache;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import io.bidmachine.core.Logger;
import io.bidmachine.nativead.utils.NoSSLv3SocketFactory;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpStreamOpener {

    public static InputStream getInputStream(@NonNull String videoUrl, int connectionTimeOutMills) throws Exception {
        try {
            URL url = new URL(videoUrl);
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // The same value bounds both connecting and reading; under URLConnection rules, 0
            // means waiting without limit.
            connection.setConnectTimeout(connectionTimeOutMills);
            connection.setReadTimeout(connectionTimeOutMills);
            setupNoSSLv3(connection);
            connection.connect();
            // The caller owns the returned stream and must close it.
            return connection.getInputStream();
        } catch (Exception e) {
            Uri uri = Uri.parse(videoUrl);
            if ("https".equalsIgnoreCase(uri.getScheme())) {
                throw e;
            }
            // Retry the same address over plain HTTP
            videoUrl = uri.buildUpon()
                    .scheme("http")
                    .build().toString();
            URL secondUrl = new URL(videoUrl);
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(secondUrl.openConnection());
            connection.setConnectTimeout(connectionTimeOutMills);
            connection.setReadTimeout(connectionTimeOutMills);
            connection.connect();
            return connection.getInputStream();
        }
    }

    private static void setupNoSSLv3(URLConnection connection) {
        try {
            if (connection instanceof HttpsURLConnection) {
                HttpsURLConnection sslConnection = (HttpsURLConnection) connection;
                SSLSocketFactory sslSocketFactory = sslConnection.getSSLSocketFactory();
                sslConnection.setSSLSocketFactory(new NoSSLv3SocketFactory(sslSocketFactory));
            }
        } catch (Exception e) {
            // A failure here is only logged, and the connection goes ahead with its existing
            // socket factory.
            Logger.log(e);
        }
    }
}
