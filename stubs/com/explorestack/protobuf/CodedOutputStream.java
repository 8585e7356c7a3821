// Stand-in for the protobuf runtime that Appodeal ships repackaged (com.explorestack.protobuf): only the members the app calls.
package com.explorestack.protobuf;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Writes protobuf wire format. */
public abstract class CodedOutputStream {
    public static int computeUInt32SizeNoTag(int value) {
        if ((value & (~0 << 7)) == 0) return 1;
        if ((value & (~0 << 14)) == 0) return 2;
        if ((value & (~0 << 21)) == 0) return 3;
        if ((value & (~0 << 28)) == 0) return 4;
        return 5;
    }

    public static int computeStringSizeNoTag(String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return computeUInt32SizeNoTag(length) + length;
    }

    public static int computeByteArraySizeNoTag(byte[] value) {
        return computeUInt32SizeNoTag(value.length) + value.length;
    }

    public abstract void writeString(int fieldNumber, String value) throws IOException;

    public abstract void writeByteArray(int fieldNumber, byte[] value) throws IOException;
}
