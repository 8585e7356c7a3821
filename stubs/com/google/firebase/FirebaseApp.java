// Stand-in for Firebase (firebase-common): only the members the app calls; never reaches the network.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

/** The default Firebase app; initializeApp only logs and keeps one instance. */
public class FirebaseApp {
    private static FirebaseApp instance;

    private FirebaseApp() {}

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
            Log.i("FirebaseApp", "stand-in: initializeApp");
        }
        return instance;
    }
}
