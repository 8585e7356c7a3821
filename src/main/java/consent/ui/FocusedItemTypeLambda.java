/*
 * Kotlin one-argument function that takes a list position and returns true when the owning
 * fragment's adapter reports view type -1 at that position.
 */
package consent.ui;

import consent.ui.purposes.ReadMoreAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FocusedItemTypeLambda extends Lambda implements Function1 {
    public final TvReadMoreFragment owner;

    public FocusedItemTypeLambda(TvReadMoreFragment tvReadMoreFragment) {
       super(1);
       this.owner = tvReadMoreFragment;
    }

    @Override
    public Object invoke(Object value) {
       // The argument must be a Number, or the cast throws ClassCastException.
       int position = ((Number) value).intValue();
       ReadMoreAdapter adapter = this.owner.adapter;
       return adapter.getItemViewType(position) == -1;
    }
 }
