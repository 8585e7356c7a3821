// Stand-in for the Zendesk Support SDK (com.zendesk:support): only the members the app calls.
package zendesk.support;

import android.util.Log;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    public void init(Zendesk zendesk) { Log.i("Zendesk", "stand-in: Support init"); }
}
