/*
 * Lets iabtcf code walk a set of integers. A list is built from the set once, at construction, and
 * every method then forwards to that list's iterator, so elements come in the set's iteration
 * order.
 */
package app.consent.tcf;

import com.iabtcf.utils.IntIterator;

import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class IntSetIterator implements IntIterator {

    public final Iterator<Integer> iterator;

    public IntSetIterator(Set<Integer> intSet) {
        this.iterator = CollectionsKt.toList(intSet).iterator();
    }

    @Override
    public Integer next() {
        return iterator.next();
    }

    @Override
    public int nextInt() {
        // Unboxing the next element means a null entry throws NullPointerException here.
        return iterator.next();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public void remove() {
        iterator.remove();
    }
}
