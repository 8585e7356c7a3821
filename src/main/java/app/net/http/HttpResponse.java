/*
 * Copies the status code, headers and body of a finished connection into plain fields.
 */
package app.net.http;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class HttpResponse {
    public int statusCode;
    public byte[] body;
    public Map<String, List<String>> headers;

    public HttpResponse(final HttpURLConnection httpURLConnection, final byte[] body) {
        try {
            this.statusCode = httpURLConnection.getResponseCode();
            final URL url = httpURLConnection.getURL();
            url.toString();
            this.headers = httpURLConnection.getHeaderFields();
        } catch(Throwable t) {
            Log.e("HttpResponse", "Failed to create HttpResponse", t);
        }
        this.body = body;
    }
}
