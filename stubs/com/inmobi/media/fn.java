// Stand-in for the InMobi SDK (com.inmobi): an internal error listener; only the members the app calls.
package com.inmobi.media;

public interface fn {
    void a(gk error);
}
