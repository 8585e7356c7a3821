// Stand-in for the protobuf runtime that Appodeal ships repackaged (com.explorestack.protobuf): only the members the app calls.
package com.explorestack.protobuf;

import java.io.IOException;

/** Base of generated messages; its static helpers size and write string fields held as String or bytes. */
public abstract class GeneratedMessageV3 {
    public static int computeStringSizeNoTag(Object value) {
        if (value instanceof String) {
            return CodedOutputStream.computeStringSizeNoTag((String) value);
        }
        return CodedOutputStream.computeByteArraySizeNoTag((byte[]) value);
    }

    public static void writeString(CodedOutputStream output, int fieldNumber, Object value) throws IOException {
        if (value instanceof String) {
            output.writeString(fieldNumber, (String) value);
        } else {
            output.writeByteArray(fieldNumber, (byte[]) value);
        }
    }
}
