/*
 * Orders purposes by where their ids appear in the configured category list; getSortedPurposes
 * uses this as its second sort.
 */
package app.consent.ui;

import java.util.Comparator;
import java.util.List;

import consent.ui.Purpose;

public class PurposeOrderComparator implements Comparator {

    public List<PurposeEntry> purposeEntries;

    public PurposeOrderComparator(List<PurposeEntry> purposeEntries) {
        this.purposeEntries = purposeEntries;
    }

    public int compare(Object purpose, Object otherPurpose) {
        // Unlisted purposes keep Integer.MAX_VALUE, so they tie with each other and sort after
        // every listed purpose. If an id is listed twice, the later index wins.
        int position = Integer.MAX_VALUE;
        int otherPosition = Integer.MAX_VALUE;
        for (int i = 0; i < purposeEntries.size(); i++) {
            PurposeEntry purposeEntry = purposeEntries.get(i);
            if (((Purpose) purpose).getId().equals(purposeEntry.getPurposeId())) {
                position = i;
            }
            if (((Purpose) otherPurpose).getId().equals(purposeEntry.getPurposeId())) {
                otherPosition = i;
            }
        }
        return Integer.compare(position, otherPosition);
    }
}
