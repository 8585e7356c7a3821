package app.consent.ui;

import java.util.Comparator;
import java.util.List;

import consent.ui.Purpose;

public class PurposeOrderComparator implements Comparator {

    public List<PurposeEntry> purposes;

    public PurposeOrderComparator(List<PurposeEntry> purposes) {
        this.purposes = purposes;
    }

    /**
     * Sorts purposes by their position in the configured list. Ids that are not listed get
     * Integer.MAX_VALUE and go last, and a repeated id takes its last position.
     */
    public int compare(Object obj, Object obj2) {
        int index = Integer.MAX_VALUE;
        int index2 = Integer.MAX_VALUE;
        for (int i = 0; i < purposes.size(); i++) {
            PurposeEntry PurposeEntry = purposes.get(i);
            if (((Purpose) obj).getId().equals(PurposeEntry.getPurposeId())) {
                index = i;
            }
            if (((Purpose) obj2).getId().equals(PurposeEntry.getPurposeId())) {
                index2 = i;
            }
        }
        return Integer.compare(index, index2);
    }
}
