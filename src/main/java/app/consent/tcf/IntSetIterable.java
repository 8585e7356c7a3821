/*
 * Wraps a set of integer ids as an iabtcf IntIterable so the TCF encoder can take it as a vendor
 * list. Membership tests and iteration read the set held in the field.
 */
package app.consent.tcf;

import com.iabtcf.utils.IntIterable;
import com.iabtcf.utils.IntIterator;

import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class IntSetIterable extends IntIterable {

    public final Set<Integer> set;

    public IntSetIterable(Set<Integer> intSet) {
        this.set = CollectionsKt.toSet(intSet);
    }

    @Override
    public boolean contains(int integer) {
        return set.contains(integer);
    }

    @Override
    public IntIterator intIterator() {
        return new IntSetIterator(set);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IntIterable)) return false;

        IntIterable that = (IntIterable) o;
        // Any IntIterable whose toSet() equals this set counts as equal, and hashCode uses the
        // set's hash, so two IntSetIterable objects holding the same ids hash alike.
        return (Objects.equals(this.set , that.toSet()));
    }

    @Override
    public int hashCode() {
        return set.hashCode();
    }

}
