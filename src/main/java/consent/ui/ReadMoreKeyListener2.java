package consent.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls the "read more" list of the read more fragment on up and down key events.
 */
public final class ReadMoreKeyListener2 implements View.OnKeyListener {
    public final TvReadMoreFragment host;
    public final Context context;

    /**
     * @param tvMoreInformationFragment the host fragment
     * @param context the context used to read the scroll delta
     */
    public ReadMoreKeyListener2(TvReadMoreFragment tvMoreInformationFragment, Context context) {
       this.host = tvMoreInformationFragment;
       this.context = context;
    }

    @Override
    public final boolean onKey(View view, int key, KeyEvent event) {
        // The scroll step is a pixel dimension resource, read on every key event.
        int deltaScroll = context.getResources().getDimensionPixelSize(DimenIds.didomi_tv_delta_scroll);
        RecyclerView recyclerView;
        // Only a release scrolls and consumes the event. Presses and other keys return false, so
        // default handling still runs.
        if (key == KeyEvent.KEYCODE_DPAD_UP) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                recyclerView = host.readMoreRecyclerView;
                // A negative dy scrolls back toward the start. For example, a 100 px step moves
                // the list content down by 100 px.
                recyclerView.smoothScrollBy(0, -deltaScroll);
                return true;
            }
        } else if (key == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                recyclerView = host.readMoreRecyclerView;
                recyclerView.smoothScrollBy(0, deltaScroll);
                return true;
            }
        }

        return false;
    }
}
