// Stand-in for Google Play Billing's ProxyBillingActivity (com.android.billingclient:billing): the
// activity that would host Google Play's purchase screen; the stand-in shows nothing and finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
