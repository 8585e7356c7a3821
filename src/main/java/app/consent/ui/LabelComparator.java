/*
 * Orders TypedItems alphabetically by their translated names, ignoring case.
 */
package app.consent.ui;

import java.text.Normalizer;
import java.util.Comparator;

import consent.ui.TextResolver;
import consent.config.model.TypedItem;

public class LabelComparator implements Comparator {

    public TextResolver textProvider;

    public LabelComparator(TextResolver textProvider) {
        this.textProvider = textProvider;
    }

    public int compare(Object item, Object otherItem) {
        String label = textProvider.translate(((TypedItem)item).getName());
        String otherLabel = textProvider.translate(((TypedItem)otherItem).getName());
        // NFD splits an accented letter into its base letter plus a combining mark, so é compares
        // as e followed by a mark and sorts beside e instead of after z.
        return Normalizer.normalize(label, Normalizer.Form.NFD).compareToIgnoreCase(Normalizer.normalize(otherLabel,Normalizer.Form.NFD));
    }
}
