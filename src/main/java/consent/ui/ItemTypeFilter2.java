package consent.ui;

/**
 * Tells whether the adapter item at the given position has view type -3.
 */
public final class ItemTypeFilter2
extends kotlin.jvm.internal.Lambda
implements kotlin.jvm.functions.Function1 {
    public final TvVendorsFragment owner;

    public ItemTypeFilter2(TvVendorsFragment tvVendorsFragment) {
        super(1);
        this.owner = tvVendorsFragment;
    }

    @Override
    public Object invoke(Object object) {
        // The argument must be a Number holding an adapter position, or the cast throws
        // ClassCastException.
        int n = ((Number) object).intValue();
        boolean bl = TvVendorsFragment.getAdapter(this.owner).getItemViewType(n) == -3;
        return bl;
    }
}
