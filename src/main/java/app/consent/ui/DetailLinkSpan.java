package app.consent.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

import consent.ui.DidomiNotReadyException;

import s.q.d.p;

import consent.ui.AppLog;
import consent.ui.ConsentSdk;
import consent.ui.DataProcessingDialog;
import consent.ui.ModelListener;
import consent.ui.PurposesDialogFragment2;
import consent.config.ConfigLoader;
import consent.event.EventDispatcher;
import app.viewmodel.factory.ViewModelFactory;
import consent.config.model.TypedItem;

/**
 * Clickable text that opens the detail dialog for one item.
 */
public class DetailLinkSpan extends ClickableSpan {
    public final PreferencesViewModel.Listener listener;
    public final TypedItem item;

    public DetailLinkSpan(PreferencesViewModel.Listener listener, TypedItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The listener must be a ModelListener; any other implementation throws ClassCastException
        // on click.
        ModelListener modelListener = (ModelListener)this.listener;
        TypedItem typedItem = this.item;
        p fragmentManager;
        Fragment fragment = modelListener.owner;
        int style = PurposesDialogFragment2.style;
        s.q.d.c activity = fragment.getActivity();
        // Without an activity the click does nothing.
        if (activity != null) {
            ConsentSdk instance = ConsentSdk.getInstance();
            try {
                instance.checkReady();
                ConfigLoader didomiConfigProvider = instance.configProvider;
                instance.checkReady();
                EventDispatcher eventBus = instance.eventBus;
                instance.checkReady();
                ((ConsentDetailViewModel)ViewModelFactory.forAModel(didomiConfigProvider, eventBus, instance.vendorsState).getFromActivity(activity)).item = typedItem;
                fragmentManager = activity.getSupportFragmentManager();
                DataProcessingDialog dialog = new DataProcessingDialog();
                dialog.fragmentHost = fragmentManager;
                s.q.d.a transaction = new s.q.d.a(fragmentManager);
                transaction.f(0, dialog, "io.didomi.dialog.ADDITIONAL_DATA_PROCESSING_DETAIL", 1);
                transaction.k();
            } catch (DidomiNotReadyException exception) {
                // A not-ready SDK only logs, and no dialog is shown.
                AppLog.error("Error while setting additional data processing model : " + exception);
            }
        }
    }
}
