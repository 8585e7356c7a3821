// Stand-in for Firebase Cloud Messaging (firebase-messaging): only the members the app calls; never
// reaches the network. The token is a fixed local value.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    /** The token every call answers; no registration takes place. */
    public static final String STAND_IN_TOKEN = "stand-in-fcm-token";

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    public Task<String> getToken() { return Tasks.forResult(STAND_IN_TOKEN); }
}
