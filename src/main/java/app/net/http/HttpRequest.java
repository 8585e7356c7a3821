/*
 * Holds the shared fields of an outgoing request. The constructor joins the base URL with an
 * encoded query, and subclasses then set the method and any body.
 */
package app.net.http;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class HttpRequest {
    public String url;
    public HttpMethod method;
    public String contentType;
    public byte[] body;

    public HttpRequest(final String url, final Map<String, String> params) {
        this.url = "";
        if (url != null) {
            this.url = url;
        }

        // A non-null but empty map still appends a bare "?".
        if (params != null) {
            final StringBuilder urlq = new StringBuilder();
            for (final String key : params.keySet()) {
                if (urlq.length() > 0) {
                    urlq.append("&");
                }
                urlq.append(key);

                final String val = params.get(key);
                // A null value leaves the key alone with no "=". For example, {a:"x y", b:null}
                // gives "?a=x+y&b", in the map's key order.
                if (val != null) {
                    urlq.append("=");
                    try {
                        urlq.append(URLEncoder.encode(val, "UTF-8"));
                    } catch(final UnsupportedEncodingException e) {
                        Log.e("HttpRequest", "Failed url encode: ", e);
                    }
                }
            }
            this.url = new StringBuilder().append(this.url).append("?").append(urlq.toString()).toString();
        }
    }
}
