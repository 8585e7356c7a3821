/*
 * Opens the data-processing detail dialog for one item when its linked text is tapped. On click it
 * reaches the hosting activity through the listener's owning fragment and reads the config
 * provider and event bus from the ConsentSdk singleton. It then stores the item on the
 * ConsentDetailViewModel obtained for that activity, and only after that adds a
 * DataProcessingDialog under a fixed tag.
 */
package app.consent.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import consent.ui.DidomiNotReadyException;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import consent.ui.AppLog;
import consent.ui.ConsentSdk;
import consent.ui.DataProcessingDialog;
import consent.ui.ModelListener;
import consent.ui.PurposesDialogFragment2;
import consent.config.ConfigLoader;
import consent.event.EventDispatcher;
import app.viewmodel.factory.ViewModelFactory;
import consent.config.model.TypedItem;

public class DetailLinkSpan extends ClickableSpan {
    public final PreferencesViewModel.Listener listener;
    public final TypedItem item;

    public DetailLinkSpan(PreferencesViewModel.Listener listener, TypedItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The listener must be a ModelListener, because any other implementation throws
        // ClassCastException here.
        ModelListener modelListener = (ModelListener)this.listener;
        TypedItem typedItem = this.item;
        FragmentManager fragmentManager;
        Fragment fragment = modelListener.owner;
        int style = PurposesDialogFragment2.NO_FLAGS;
        FragmentActivity activity = fragment.getActivity();
        // A fragment that is not attached to an activity yields null, and the click then does
        // nothing.
        if (activity != null) {
            ConsentSdk instance = ConsentSdk.getInstance();
            try {
                // checkReady is called before each SDK field is read. If the SDK is not ready it
                // throws, the catch logs the error, and no dialog is opened.
                instance.checkReady();
                ConfigLoader didomiConfigProvider = instance.configProvider;
                instance.checkReady();
                EventDispatcher eventBus = instance.eventBus;
                instance.checkReady();
                ((ConsentDetailViewModel)ViewModelFactory.forConsentDetailViewModel(didomiConfigProvider, eventBus, instance.vendorsState).getFromActivity(activity)).item = typedItem;
                fragmentManager = activity.getSupportFragmentManager();
                DataProcessingDialog dialog = new DataProcessingDialog();
                dialog.fragmentHost = fragmentManager;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(dialog, "io.didomi.dialog.ADDITIONAL_DATA_PROCESSING_DETAIL");
                transaction.commit();
            } catch (DidomiNotReadyException exception) {
                AppLog.error("Error while setting additional data processing model : " + exception);
            }
        }
    }
}
