/*
 * A predicate over adapter positions: it returns true when the item at the given position has view
 * type -3. The position arrives as a boxed Number.
 */
package consent.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemTypeFilter extends Lambda implements Function1 {
    public final PurposesDialogFragment adapter;

    @Override
    public final Object invoke(Object position) {
        return Boolean.valueOf(PurposesDialogFragment.getAdapter(this.adapter).getItemViewType(((Number) position).intValue()) == -3);
    }

    public ItemTypeFilter(PurposesDialogFragment purposesDialogFragment) {
        super(1);
        this.adapter = purposesDialogFragment;
    }
}
