package consent.ui.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows one of the consent SDK's dialog fragments on an activity. The fragment is made by the
 * activity's FragmentFactory from its class name, the same way the FragmentManager recreates it
 * after a configuration change.
 */
final class ScreenOpener {
    private ScreenOpener() {
    }

    static AppCompatDialogFragment show(AppCompatActivity activity, String className, Bundle args, String tag) {
        FragmentManager manager = activity.getSupportFragmentManager();
        AppCompatDialogFragment fragment = (AppCompatDialogFragment) manager.getFragmentFactory()
                .instantiate(activity.getClassLoader(), className);
        if (args != null) {
            fragment.setArguments(args);
        }
        fragment.show(manager, tag);
        return fragment;
    }
}
