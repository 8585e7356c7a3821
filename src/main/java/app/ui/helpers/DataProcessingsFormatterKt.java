package app.ui.helpers;

import consent.ui.TextResolver;
import consent.config.model.TypedItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class DataProcessingsFormatterKt {
    /**
     * Builds one bulleted line per item from its translated name key. The lines are joined with
     * newlines.
     */
    public static final String formatDataProcessings(TextResolver languagesHelper, Collection<? extends TypedItem> dataProcessings) {
        ArrayList list = new ArrayList(dataProcessings.size());
        Iterator<? extends TypedItem> it = dataProcessings.iterator();
        while (it.hasNext()) {
            list.add(languagesHelper.translate(it.next().nameKey()));
        }
        ArrayList list2 = new ArrayList(list.size());
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            // For example, "Analytics" becomes "• Analytics".
            list2.add("\u2022 " + ((String) it2.next()));
        }
        Collections.sort(list2);
        return String.join("\n", list2);
    }
}
