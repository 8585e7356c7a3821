// Stand-in for the protobuf runtime that Appodeal ships repackaged (com.explorestack.protobuf): only the members the app calls.
package com.explorestack.protobuf;

import java.util.List;

/** A list of strings whose elements may still be held as raw bytes. */
public interface LazyStringList extends List<String> {
    Object getRaw(int index);
}
