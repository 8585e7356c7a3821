// Stand-in for the Zendesk SDK (com.zendesk:support, zendesk.core): only the members the app calls;
// never reaches the network.
package zendesk.core;

import android.content.Context;
import android.util.Log;

public enum Zendesk {
    INSTANCE;

    private Identity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        Log.i("Zendesk", "stand-in: init " + zendeskUrl);
    }

    public void setIdentity(Identity identity) { this.identity = identity; }
}
