/*
 * Drives a native ad's state as a StateMachine. Each incoming event is turned into a sequence of
 * states by statesForEvent. downEvent returns whichever of the previous and new event compares
 * greater. The shared INSTANCE starts in DELETED, whereas a machine built with either constructor
 * starts in CREATED, because the base initialState delegates to defaultState.
 */
package app.nativead;

import com.smaato.sdk.ad.StateMachine;
import com.smaato.sdk.flow.Flow;
import com.smaato.sdk.nativead.NativeAd;

import java.util.Objects;

public class NativeAdStateMachine
extends StateMachine {
    /**
     * The anonymous subclass overrides both initialState and defaultState to return DELETED; its
     * other overrides behave like the base class.
     */
    public static final NativeAdStateMachine INSTANCE = new NativeAdStateMachine((byte) 0){

        @Override
        public final Object downEvent(Object previous, Object next) {
            NativeAd.a prev = (NativeAd.a)previous;
            NativeAd.a event = (NativeAd.a)next;
            Objects.requireNonNull(prev, "'prev' specified as non-null is null");
            if (event.compareTo(prev) > 0) {
                return event;
            }
            return prev;
        }

        @Override
        public final Object initialState() {
            return NativeAd.b.DELETED;
        }

        @Override
        public final Flow mapEventToState(Object object) {
            return NativeAdStateMachine.statesForEvent((NativeAd.a)object);
        }

        @Override
        public final NativeAd.b defaultState() {
            return NativeAd.b.DELETED;
        }
    };

    public NativeAdStateMachine() {
        // Both constructors pass the same value to StateMachine; the byte parameter is ignored.
        super(8);
    }

    public NativeAdStateMachine(byte unused) {
        super(8);
    }

    /**
     * Maps an event, by its ordinal, to the states it moves the ad through.
     */
    public static Flow<NativeAd.b> statesForEvent(NativeAd.a event) {
        NativeAd.b deleted = NativeAd.b.DELETED;
        NativeAd.b impressed = NativeAd.b.IMPRESSED;
        NativeAd.b loaded = NativeAd.b.LOADED;
        NativeAd.b presented = NativeAd.b.PRESENTED;
        // A null event throws NullPointerException here, before the switch.
        Objects.requireNonNull(event, "'event' specified as non-null is null");
        // Switches on the ordinal, so reordering the event constants changes the mapping. Ordinal
        // 2, for example, emits PRESENTED then IMPRESSED, and any ordinal above 4 emits only
        // DELETED.
        switch (event.ordinal()) {
            case 0: {
                return Flow.just(loaded);
            }
            case 1: {
                return Flow.just(loaded, presented);
            }
            case 2: {
                return Flow.just(presented, impressed);
            }
            case 3: {
                return Flow.just(presented, impressed, NativeAd.b.CLICKED, NativeAd.b.COMPLETED);
            }
            case 4: {
                return Flow.just(NativeAd.b.EXPIRED, deleted);
            }
            default: {
                return Flow.just(deleted);
            }
        }
    }

    public NativeAd.b defaultState() {
        return NativeAd.b.CREATED;
    }

    @Override
    public Object downEvent(Object previous, Object next) {
        NativeAd.a prev = (NativeAd.a)previous;
        NativeAd.a event = (NativeAd.a)next;
        // Only prev is null-checked; a null event throws NullPointerException from compareTo
        // instead.
        Objects.requireNonNull(prev, "'prev' specified as non-null is null");
        // With prev at ordinal 1 and event at ordinal 3, compareTo is positive and event is
        // returned; equal values keep prev.
        if (event.compareTo(prev) > 0) {
            return event;
        }
        return prev;
    }

    @Override
    public Object initialState() {
        // Delegates to defaultState, so a subclass that overrides defaultState also changes the
        // starting state.
        return this.defaultState();
    }

    @Override
    public Flow mapEventToState(Object object) {
        return NativeAdStateMachine.statesForEvent((NativeAd.a)object);
    }

}
