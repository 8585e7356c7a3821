/*
 * Evaluates the stored script in the bridge's web view with a JsResultCallback, reading the view
 * only when run; a null view means the script is skipped.
 */
package app.ads.bridge;

public final class ScriptEvaluator implements Runnable {
    public final AdBridge bridge;
    public final String script;

    public ScriptEvaluator(AdBridge adBridge, String script) {
        this.bridge = adBridge;
        this.script = script;
    }

    @Override
    public final void run() {
        AdBridge adBridge = this.bridge;
        String script = this.script;
        AdWebView webView = adBridge.webView;
        if (webView != null) {
            webView.evaluateJavascript(script, new JsResultCallback(adBridge, script));
        }
    }
}
