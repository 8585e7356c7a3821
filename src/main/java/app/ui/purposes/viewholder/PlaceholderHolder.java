/*
 * Bare ViewHolder around a caller-supplied view; it looks up and binds nothing.
 */
package app.ui.purposes.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderHolder extends RecyclerView.ViewHolder {
    public PlaceholderHolder(View view) {
        super(view);
    }
}
