/*
 * Compares collection images by primaryOrder (kind 0) or secondaryOrder (kind 1), passing the
 * second item before the first to compareValues, which reverses whatever order that helper yields.
 * Both arguments must be CollectionItem.Image, or the cast throws.
 */
package unnamed;

import app.collection.model.CollectionItem;

import ads.interstitial.adapters.CoroutineUtils;

import java.util.Comparator;

public final class PurposeIdComparator<T> implements Comparator<T> {
    public final int kind;

    public PurposeIdComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(T first, T second) {
        switch (this.kind) {
            case 0:
                return CoroutineUtils.compareValues(((CollectionItem.Image) second).image.primaryOrder, ((CollectionItem.Image) first).image.primaryOrder);
            case 1:
                return CoroutineUtils.compareValues(((CollectionItem.Image) second).image.secondaryOrder, ((CollectionItem.Image) first).image.secondaryOrder);
            default:
                throw null;
        }
    }
}
