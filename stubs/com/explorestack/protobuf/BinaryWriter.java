// Stand-in for the protobuf runtime that Appodeal ships repackaged (com.explorestack.protobuf): only the members the app calls.
package com.explorestack.protobuf;

/** Writes protobuf wire format back to front. */
public abstract class BinaryWriter {
    public abstract int getTotalBytesWritten();

    public abstract void writeVarint32(int value);

    public abstract void writeTag(int fieldNumber, int wireType);
}
