package consent.ui;

/**
 * Tells whether the adapter item at the given position has view type -3.
 */
public final class ItemTypeFilter2
extends k.u.c.j
implements k.u.b.l {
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
