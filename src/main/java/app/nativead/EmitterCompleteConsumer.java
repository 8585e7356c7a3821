/*
 * Completes the stored emitter and then disposes the Disposable it receives, so downstream sees
 * completion before the passed resource is released.
 */
package app.nativead;

import com.smaato.sdk.flow.Emitter;
import com.smaato.sdk.util.Consumer;
import com.smaato.sdk.util.Disposable;

public final class EmitterCompleteConsumer implements Consumer {
    public final Emitter emitter;

    public EmitterCompleteConsumer(Emitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object object) {
        Emitter emitter = this.emitter;
        Disposable disposable = (Disposable)object;
        emitter.onComplete();
        disposable.dispose();
    }
}
