/*
 * Supplies translated description texts for one selected item, built from translation keys of the
 * form type_id_description and type_id_description_legal. The item field starts null and must be
 * assigned before either getter is called, or the getters throw NullPointerException.
 */
package app.consent.ui;

import androidx.lifecycle.ViewModel;

import consent.ui.TextResolver;
import consent.config.ConfigLoader;
import consent.event.EventDispatcher;
import consent.config.model.TypedItem;

public class ConsentDetailViewModel extends ViewModel {
    public TypedItem item;
    public ConfigLoader config;
    public TextResolver translate;

    {
        item = null;
    }

    public ConsentDetailViewModel(ConfigLoader config, EventDispatcher eventDispatcher, TextResolver textProvider) {
        this.config = config;
        this.translate = textProvider;
    }

    public String getDescription() {
        return translate.translate(item.getType() + "_" + item.getId() + "_description");
    }

    public String getLegalDescription() {
        return translate.translate(item.getType() + "_" + item.getId() + "_description_legal");
    }
}
