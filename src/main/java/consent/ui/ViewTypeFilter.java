/*
 * Predicate over positions in the VendorInfoFragment list. It takes a position as a Number and
 * returns true when the fragment's PurposesAdapter reports view type -1 for that position. If the
 * adapter is not yet assigned, it throws UninitializedPropertyAccessException.
 */
package consent.ui;

import app.consent.ui2.PurposesAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewTypeFilter extends Lambda implements Function1 {
    public final VendorInfoFragment holder;

    public ViewTypeFilter(VendorInfoFragment vendorInfoFragment) {
        super(1);
        this.holder = vendorInfoFragment;
    }

    @Override
    public Object invoke(Object positionArg) {
        int position = ((Number) positionArg).intValue();
        PurposesAdapter purposesAdapter = this.holder.adapter;
        if (purposesAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return purposesAdapter.getItemViewType(position) == -1;
    }
}
