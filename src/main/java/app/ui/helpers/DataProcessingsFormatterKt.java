/*
 * Translates each item's name key, puts a bullet and a space before it, sorts the lines and joins
 * them with newlines; an empty collection gives an empty string.
 */
package app.ui.helpers;

import consent.ui.TextResolver;
import consent.config.model.TypedItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class DataProcessingsFormatterKt {
    public static final String formatDataProcessings(TextResolver languagesHelper, Collection<? extends TypedItem> dataProcessings) {
        ArrayList translatedNames = new ArrayList(dataProcessings.size());
        Iterator<? extends TypedItem> it = dataProcessings.iterator();
        while (it.hasNext()) {
            translatedNames.add(languagesHelper.translate(it.next().nameKey()));
        }
        ArrayList lines = new ArrayList(translatedNames.size());
        Iterator nameIterator = translatedNames.iterator();
        while (nameIterator.hasNext()) {
            lines.add("\u2022 " + ((String) nameIterator.next()));
        }
        // Every line shares the same prefix, so this sorts by name, case-sensitively: "b" and "A"
        // come out as "• A" then "• b".
        Collections.sort(lines);
        return String.join("\n", lines);
    }
}
