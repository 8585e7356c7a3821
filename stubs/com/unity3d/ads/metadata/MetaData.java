// Stand-in for Unity Ads (com.unity3d.ads): only the members the app calls; never reaches the network.
package com.unity3d.ads.metadata;

import android.content.Context;

public class MetaData {
    public MetaData(Context context) {}

    public boolean set(String key, Object value) { return true; }
    public void commit() {}
}
