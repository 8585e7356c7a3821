/*
 * Callback that NetworkReceiver invokes on listeners when connectivity returns.
 */
package app.cache2;

public interface NetworkListener {
    void onBackOnline();
}
