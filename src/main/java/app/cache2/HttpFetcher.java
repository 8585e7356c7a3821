/*
 * Performs one blocking HTTPS request and passes the response body to a callback on the calling
 * thread before returning. request sets timeouts, headers and an optional POST body, openReader
 * picks the success or error stream by status code, and the body is read line by line into one
 * string. notifySuccess and notifyFailure then deliver it as text or as a parsed JSONObject,
 * depending on the callback's interface. Status codes 200 to 399 count as success, and all others
 * as failure.
 */
package app.cache2;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import ads.interstitial.adapters.CoroutineUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

import consent.ui.AppLog;
import consent.ui.DeviceInfo;

public class HttpFetcher {

    /**
     * Supplies the User-agent header value.
     */
    public DeviceInfo config;

    public HttpFetcher(DeviceInfo config) {
        this.config = config;
    }

    /**
     * Reads the input stream for status codes 200 to 399 and the error stream for all others.
     * Returns null when there is no error body or the connection fails, which request treats as a
     * failure with no content.
     */
    public final BufferedReader openReader(HttpsURLConnection connection) {
        BufferedReader bufferedReader = null;
        try {
            int responseCode = connection.getResponseCode();
            if (responseCode >= 400 || responseCode < 200) {
                InputStream errorStream = connection.getErrorStream();
                // The error stream is null when the server sent no error body
                if (errorStream != null) {
                    bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
                }
            } else {
                bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            }
        } catch (IOException e) {
            AppLog.logError("Error opening HTTP connection", e);
        }
        return bufferedReader;
    }

    /**
     * String callbacks get an empty string for a missing body. JSON callbacks get an empty
     * JSONObject when the body is empty or cannot be parsed, so neither kind receives null. Null
     * callbacks and other ResponseCallback types are ignored.
     */
    public final void notifyFailure(ResponseCallback responseCallback, StringBuffer content) {
        if (responseCallback != null) {
            if (responseCallback instanceof StringResponseCallback) {
                StringResponseCallback callback = (StringResponseCallback) responseCallback;
                callback.onFailure(content != null ? content.toString() : "");
            } else if (responseCallback instanceof JsonResponseCallback) {
                JsonResponseCallback jsonCallback = (JsonResponseCallback) responseCallback;
                try {
                    jsonCallback.onFailure(content != null && content.toString().length() > 0 ?
                            new JSONObject(content.toString()) : new JSONObject());
                } catch (Exception e) {
                    AppLog.logError("Cannot parse JSON error response", e);
                    jsonCallback.onFailure(new JSONObject());
                }
            }
        }
    }

    /**
     * timeoutMillis sets both the connect and the read timeout. A positive modifiedAfter is
     * formatted as an HTTP date for If-Modified-Since. Callbacks run before this method returns.
     */
    public final void request(String method, String url, byte[] postData, ResponseCallback responseCallback, int timeoutMillis, long modifiedAfter) {
        try {
            // The connection is wrapped by performance-monitoring instrumentation before it is
            // configured.
            HttpsURLConnection connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(url)
                    .openConnection());
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setRequestMethod(method);
            connection.setRequestProperty("User-agent", this.config.userAgent);
            connection.setRequestProperty("Content-Type", "application/json");
            if (modifiedAfter > 0L) {
                connection.setRequestProperty("If-Modified-Since", CoroutineUtils.formatHttpDate(modifiedAfter));
            }
            // A body is sent only for POST with data. A write failure is logged and the response
            // is still read.
            if (method.equals("POST") && postData != null) {
                try {
                    connection.setDoOutput(true);
                    OutputStream outputStream = connection.getOutputStream();
                    try {
                        outputStream.write(postData);
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    AppLog.logError("Error opening HTTP connection", e);
                }
            }
            BufferedReader reader = openReader(connection);
            StringBuffer content = null;
            // Having no readable stream counts as a failure with no body.
            if (reader == null) {
                notifyFailure(responseCallback, null);
                return;
            }
            try {
                // Lines are concatenated with no separator, so a body's line breaks are dropped.
                StringBuffer buffer = new StringBuffer();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    buffer.append(line);
                }
                content = buffer;
            } catch (IOException e) {
                AppLog.logError("Error opening HTTP connection", e);
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    AppLog.logError("Error opening HTTP connection", e);
                }
            }
            // The status code decides which callback runs, even when the body came from the error
            // stream.
            if (connection.getResponseCode() < 400 && connection.getResponseCode() >= 200) {
                notifySuccess(responseCallback, content);
                return;
            }
            notifyFailure(responseCallback, content);
        } catch (MalformedURLException e) {
            // A malformed URL is rethrown as an unchecked exception instead of being reported
            // through the callback.
            throw new IllegalStateException("URL is malformed");
        } catch (IOException e) {
            // Any other IOException is logged, and the method returns without calling either
            // callback, leaving the caller's state unchanged.
            AppLog.logError("Error opening HTTP connection", e);
        }
    }

    /**
     * Mirrors notifyFailure: string callbacks get an empty string for no body, and JSON callbacks
     * get an empty JSONObject when the body is empty or not a JSON object.
     */
    public final void notifySuccess(ResponseCallback responseCallback, StringBuffer content) {
        if (responseCallback != null) {
            if (responseCallback instanceof StringResponseCallback) {
                StringResponseCallback callback = (StringResponseCallback) responseCallback;
                callback.onSuccess(content != null ? content.toString() : "");
            } else if (responseCallback instanceof JsonResponseCallback) {
                JsonResponseCallback jsonCallback = (JsonResponseCallback) responseCallback;
                try {
                    jsonCallback.onSuccess(content != null && content.toString().length() > 0 ?
                            new JSONObject(content.toString()) : new JSONObject());
                } catch (Exception e) {
                    AppLog.logError("Cannot parse JSON response", e);
                    jsonCallback.onSuccess(new JSONObject());
                }
            }
        }
    }
}
