/*
 * Bare ViewHolder over a caller-supplied view; it looks up and binds nothing.
 */
package app.ui.purposes.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacerHolder extends RecyclerView.ViewHolder {
    public SpacerHolder(View view) {
        super(view);
    }
}
