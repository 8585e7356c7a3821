/*
 * Base for named ad states whose subclasses each act on a JSON message in handle, which may throw
 * JSONException. Shared static instances cover the loading, default, hidden, resized and expanded
 * view modes, plus an EmptyState fallback.
 */
package app.ads.bridge;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdState {
    public static final AdStateType loadingState = new AdStateType(ViewMode.LOADING);
    public static final AdStateType defaultState = new AdStateType(ViewMode.DEFAULT);
    public static final AdStateType hiddenState = new AdStateType(ViewMode.HIDDEN);
    public static final AdStateType resizedState = new AdStateType(ViewMode.RESIZED);
    public static final AdStateType expandedState = new AdStateType(ViewMode.EXPANDED);
    public static final EmptyState fallbackState = new EmptyState();
    public String name;

    public AdState(String name) {
        this.name = name;
    }

    public abstract void handle(JSONObject json) throws JSONException;
}
