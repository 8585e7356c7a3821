// Stand-in for the Smaato SDK (com.smaato.sdk): its functional interface for a consumer.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T value);
}
