// Stand-in for the protobuf runtime that Appodeal ships repackaged (com.explorestack.protobuf): only the members the app calls.
package com.explorestack.protobuf.adcom;

import com.explorestack.protobuf.Descriptors;

/** The AdCOM proto file. */
public final class AdcomProto {
    private static final Descriptors.FileDescriptor DESCRIPTOR = new Descriptors.FileDescriptor();

    public static Descriptors.FileDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
