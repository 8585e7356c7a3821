/*
 * RecyclerView adapter that shows the vendors held by a VendorsViewModel. It reads the model's
 * list on every count, id and bind call instead of copying it. Each row gets a title, optionally
 * followed by an IAB tag drawn as an image. A row also gets a three-state switch when the vendor
 * has data processings, and one detail click listener on both the title and the arrow. The
 * constructor renders the tag layout into a bitmap once and builds a blank spacer bitmap. Every
 * bind reuses both bitmaps.
 */
package consent.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.consent.ui2.VendorsViewModel;

import io.didomi.sdk.switchlibrary.RMTristateSwitch;

/**
 * listener is null until the host sets it, and whatever value it holds at bind time goes to that
 * row's switch and click listeners.
 */
public class VendorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    public class VendorViewHolder extends RecyclerView.ViewHolder {
        public final ImageView indicatorView;
        public final RMTristateSwitch switchView;
        public final TextView titleView;

        public VendorViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(ResourceIds.vendor_item_title);
            switchView = (RMTristateSwitch) itemView.findViewById(ResourceIds.vendor_item_switch);
            indicatorView = (ImageView) itemView.findViewById(ResourceIds.vendor_item_detail_indicator);
        }
    }

    public interface Listener {}
    
    public Bitmap tagBitmap;
    public Bitmap spacerBitmap;
    public VendorsViewModel viewModel;
    public Listener listener;

    @Override
    public int getItemCount() {
        return viewModel.vendors.size();
    }

    @Override
    public long getItemId(int position) {
        // Depends on Vendor's hashCode, so two vendors that hash alike share an id.
        return viewModel.vendors.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Vendor vendor = viewModel.vendors.get(position);
        int state;
        // Worked cases for a vendor with only consent processing: if it is in consentVendors, the
        // outer test fails, giving 2. If it is absent there but in legIntVendors, the inner test
        // fails, giving 0. If it is absent from both, the inner test holds, giving 1.
        if ((!viewModel.selectionState.consentVendors.contains(vendor) && viewModel.hasConsentDataProcessing(vendor))
                || (viewModel.selectionState.requiredVendors.contains(vendor) && viewModel.hasLegIntDataProcessing(vendor))) {
            if ((!viewModel.selectionState.legIntVendors.contains(vendor) && viewModel.hasConsentDataProcessing(vendor))
                    || (!viewModel.selectionState.requiredVendors.contains(vendor) && viewModel.hasLegIntDataProcessing(vendor))) {
                state = 1;
            } else {
                state = 0;
            }

        } else {
            state = 2;
        }
        VendorViewHolder vendorHolder = (VendorViewHolder) holder;
        boolean isFirst = position == 0;
        VendorsAdapter.Listener adapterListener = listener;
        VendorsViewModel vendorsModel = viewModel;
        // The cast works because RecyclerView.LayoutParams extends MarginLayoutParams. The margin
        // is reset to 0 on other rows so that a recycled first-row view does not keep the extra
        // top margin.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) vendorHolder.itemView.getLayoutParams();
        if (isFirst) {
            layoutParams.topMargin = vendorHolder.itemView.getResources().getDimensionPixelOffset(DimenIds.didomi_additional_vendors_margin);
        } else {
            layoutParams.topMargin = 0;
        }
        vendorHolder.itemView.setLayoutParams(layoutParams);
        TextView titleView = vendorHolder.titleView;

        Context context = titleView.getContext();
        Bitmap spacer = spacerBitmap;
        Bitmap tag = tagBitmap;
        String name = vendor.getName();
        CharSequence text = name;

        // The tag appears only for enabled vendors, and only when the model's showIabDisclaimer
        // flag is set.
        if (vendor.isEnabled() && vendorsModel.showIabDisclaimer) {
            SpannableString spannableString;

            // Text is name, space, tag string. The space is drawn as the spacer bitmap and the tag
            // string as the tag bitmap. E.g. for name "Abc" (length 3), the spacer covers 3..4 and
            // the tag covers 4..end.
            spannableString = new SpannableString(name + " " + context.getResources().getString(StringIds.didomi_iab_tag));

            spannableString.setSpan(new ImageSpan(context, spacer), name.length(), name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ImageSpan(context, tag), name.length() + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = spannableString;
        }
        titleView.setText(text);
        RMTristateSwitch switchView = vendorHolder.switchView;
        // Clears any observer from the row this recycled holder showed before, including when the
        // switch is about to be hidden.
        switchView.removeSwitchObservers();
        // Vendors without data processings get no switch and no observer, and GONE removes the
        // switch's space.
        if (vendorsModel.hasDataProcessings(vendor)) {
            vendorHolder.switchView.setVisibility(View.VISIBLE);
            vendorHolder.switchView.setState(state);
            vendorHolder.switchView.addSwitchObserver(new PurposeSwitchListener(
                    adapterListener,
                    vendor,
                    vendorsModel));
        } else {
            vendorHolder.switchView.setVisibility(View.GONE);
        }
        // One listener serves both the title and the arrow, so either one opens the same detail.
        VendorDetailClickListener detailClickListener = new VendorDetailClickListener(vendorsModel, vendor, adapterListener);
        vendorHolder.titleView.setOnClickListener(detailClickListener);
        vendorHolder.indicatorView.setOnClickListener(detailClickListener);

        int arrowIconId = DrawableResources.ic_right;
        int color = viewModel.consentCount;

        vendorHolder.indicatorView.getResources().getDrawable(arrowIconId).setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VendorViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.item_vendor, parent, false)
        );
    }

    public VendorsAdapter(Context context, VendorsViewModel viewModel) {
        this.viewModel = viewModel;

        FrameLayout tagView = new FrameLayout(context);
        LayoutInflater.from(context)
                .inflate(LayoutIds.iab_tag_view, tagView, true);
        tagView.measure(-2, -2);
        // The tag view is measured, laid out and drawn offscreen without being attached, so the
        // bitmap is a snapshot taken once at construction.
        tagView.layout(tagView.getLeft(), tagView.getTop(), tagView.getRight(), tagView.getBottom());

        // createBitmap throws IllegalArgumentException if the measured width or height is 0.
        Bitmap tagBitmap = Bitmap.createBitmap(tagView.getMeasuredWidth(), tagView.getMeasuredHeight(), Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(tagBitmap);
        tagView.draw(canvas);
        this.tagBitmap = tagBitmap;

        // A new bitmap starts fully transparent, so this spacing-wide, 1-pixel-tall image only
        // adds a horizontal gap between name and tag.
        this.spacerBitmap = Bitmap.createBitmap(context.getResources().getDimensionPixelOffset(DimenIds.didomi_iab_tag_spacing), 1, Bitmap.Config.ARGB_4444);

        setHasStableIds(true);
    }
}
