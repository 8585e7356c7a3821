/*
 * Handles the open command by reading a url from the JSON and starting a VIEW activity chosen by
 * the URI's scheme: an intent-carrying scheme, a shopping app scheme, the market scheme, or any
 * other. Success is reported through onUrlOpened and failures through fireError, and the command
 * is reported complete at the end, or right away when parsing fails.
 */
package app.ads.bridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenUrlHandler extends AdCommand {
    public static final int FLAGS = 0;

    @Override
    public void handle(JSONObject json, AdBridge adBridge) throws JSONException {
        String string = json.getString("url");
        PackageManager packageManager = adBridge.webView.getContext().getPackageManager();
        Uri uri = null;
        try {
            uri = Uri.parse(string);
        } catch (Exception e) {
            adBridge.fireError("open", "invalid url " + string);
            adBridge.notifyCommandCompleted("open");
            return;
        }
        if ("amazonmobile".equals(uri.getScheme()) && uri.getHost().equals("intent")) {
            // Splitting on "intent=" leaves the text before the first marker at index 0, which is
            // skipped; each later piece is one candidate. For example "x?intent=a&intent=b" gives
            // candidates "a&" and "b", the first trimmed to "a".
            String[] split = string.split("intent=");
            if (split.length > 1) {
                int i = 1;
                String decoded = null;
                // Try each embedded intent url until one can be opened
                while (true) {
                    if (i < split.length) {
                        try {
                            String part = split[i];
                            if (part.lastIndexOf("&") == part.length() - 1) {
                                part = part.substring(0, part.length() - 1);
                            }
                            decoded = URLDecoder.decode(part, "UTF-8");
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(decoded));
                            adBridge.webView.getContext().startActivity(intent);
                            // The first candidate whose activity starts ends the loop; each
                            // earlier one that failed has already fired its own error.
                            adBridge.onUrlOpened();
                            break;
                        } catch (ActivityNotFoundException e) {
                            AdLogger.debug("Intent:" + decoded + " not found.");
                            adBridge.fireError("open", "requested activity not found");
                        } catch (UnsupportedEncodingException e) {
                            AdLogger.debug("Unsupported encoding");
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            }
        } else if ("com.amazon.mobile.shopping".equals(uri.getScheme())) {
            try {
                // A non-null launch intent means the shopping app is installed, so the URI is
                // handed to it directly.
                if (packageManager.getLaunchIntentForPackage("com.amazon.mShop.android.shopping") != null) {
                    Intent shopIntent = new Intent("android.intent.action.VIEW");
                    shopIntent.setData(uri);
                    AppContext.getActivity().startActivity(shopIntent);
                } else {
                    Intent webIntent = new Intent("android.intent.action.VIEW");
                    webIntent.setData(uri);
                    // Without the app, the text after "products/" (9 characters, hence indexOf +
                    // 9) becomes the product id in a web page address; when the marker is missing
                    // or at index 0, no activity is started.
                    int indexOf = string.indexOf("products/");
                    if (indexOf > 0) {
                        webIntent.setData(Uri.parse("https://www.amazon.com/dp/" + string.substring(indexOf + 9)));
                        AppContext.getActivity().startActivity(webIntent);
                    }
                }
                adBridge.onUrlOpened();
            } catch (ActivityNotFoundException e) {
                AdLogger.warn(AdBridge.TAG, "Activity not found com.amazon.mobile.shopping");
                adBridge.fireError("open", "mshop activity not found");
            }
        } else if ("market".equals(uri.getScheme())) {
            try {
                Intent marketIntent = new Intent("android.intent.action.VIEW");
                marketIntent.setData(uri);
                AppContext.getActivity().startActivity(marketIntent);
                adBridge.onUrlOpened();
            } catch (ActivityNotFoundException e) {
                // No store app: fall back to the web store
                try {
                    // The web store address is built from the URI's host and query, so a details
                    // URI with an id query keeps the same path segment and query.
                    Uri parse = Uri.parse("https://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
                    Intent storeIntent = new Intent("android.intent.action.VIEW");
                    storeIntent.setData(parse);
                    AppContext.getActivity().startActivity(storeIntent);
                    adBridge.onUrlOpened();
                } catch (ActivityNotFoundException e2) {
                    throw e2;
                }
            }
        } else {
            // A URI with no scheme, such as one starting with "//", gets "https:" put in front of
            // the raw string.
            if (uri.getScheme() == null) {
                uri = Uri.parse("https:" + string);
            }
            Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
            try {
                adBridge.webView.getContext().startActivity(viewIntent);
                adBridge.onUrlOpened();
            } catch (Exception e2) {
                AdLogger.error(AdBridge.TAG, e2.getMessage());
                adBridge.fireError("open", "invalid url " + string);
            }
        }
        // Reached by every branch that does not throw; the parse-failure path reports completion
        // itself before returning.
        adBridge.notifyCommandCompleted("open");
    }

    @Override
    public String commandName() {
        return "open";
    }
}
