/*
 * Scrolls the read-more list of a VendorInfoFragment by a fixed pixel step when D-pad up or down
 * is released, and consumes those events. Other keys, and the press half of up or down, are not
 * consumed.
 */
package consent.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ReadMoreKeyListener implements View.OnKeyListener {
    public final Context context;
    public final VendorInfoFragment holder;

    public ReadMoreKeyListener(VendorInfoFragment vendorInfoFragment, Context context) {
        this.holder = vendorInfoFragment;
        this.context = context;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // The step is read from a dimension resource and converted to pixels on every key event.
        int scrollStep = this.context.getResources().getDimensionPixelSize(DimenIds.didomi_tv_delta_scroll);
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            Intrinsics.checkNotNullExpressionValue(keyEvent, "event");
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                RecyclerView recyclerView = this.holder.readMoreRecyclerView;
                if (recyclerView != null) {
                    // A negative dy scrolls toward the top of the list.
                    recyclerView.smoothScrollBy(0, -scrollStep);
                    return true;
                }
                // If the list has not been assigned yet, this throws instead of ignoring the key.
                // The listener must therefore only be attached after readMoreRecyclerView is set.
                Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
                throw null;
            }
        }
        // The press event of DPAD_UP also reaches this point and returns false.
        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
            return false;
        }
        Intrinsics.checkNotNullExpressionValue(keyEvent, "event");
        if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        RecyclerView recyclerView = this.holder.readMoreRecyclerView;
        if (recyclerView != null) {
            recyclerView.smoothScrollBy(0, scrollStep);
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("readMoreRecyclerView");
        throw null;
    }
}
