// Stand-in for the Didomi consent SDK's Android TV preferences activity
// (io.didomi.sdk.TVPreferencesDialogActivity), which Maven Central doesn't serve: the TV purposes
// and vendors dialogs hand the D-pad focus back to its data usage and partners tabs when they are
// hosted in it. Nothing in the app starts it; the app's TV dialogs open on the app's activity.
package io.didomi.sdk;

import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class TVPreferencesDialogActivity extends AppCompatActivity {
    public Button dataUsageInfoTab;
    public Button partnersTab;
}
