// Stand-in for the protobuf runtime that Appodeal ships repackaged (com.explorestack.protobuf): only the members the app calls.
package com.explorestack.protobuf;

import java.util.Collections;
import java.util.List;

/** Descriptors of .proto files; the stand-in's files describe no types. */
public final class Descriptors {
    public static final class Descriptor {
    }

    public static final class EnumDescriptor {
    }

    public static final class FileDescriptor {
        public List<Descriptor> getMessageTypes() {
            return Collections.emptyList();
        }

        public List<EnumDescriptor> getEnumTypes() {
            return Collections.emptyList();
        }
    }
}
