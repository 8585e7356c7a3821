// Stand-in for the Smaato SDK (com.smaato.sdk): its null-safe helpers; only the members the app calls.
package com.smaato.sdk.core.util;

import com.smaato.sdk.core.util.fi.Consumer;

public final class Objects {
    public static <T> void onNotNull(T value, Consumer<T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }
}
