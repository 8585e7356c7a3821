// Stand-in for the InMobi SDK (com.inmobi): an internal error wrapping its cause; only the members the app calls.
package com.inmobi.media;

public class gk extends Exception {
    public gk(Exception cause) {
        super(cause);
    }
}
