/*
 * Every constructor runs init, which creates the inner FrameLayout and adds it through this
 * class's own addView. That call sees the inner container itself and passes it to FrameLayout,
 * while any other child, whether added from XML or code, is forwarded to the inner container.
 * bringChildToFront, removeAllViews and removeView likewise act on the inner container's children,
 * so the inner container itself stays attached through these calls.
 */
package ui.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// Redirects all child views into an inner container that fills this layout.
public class InnerContainerFrameLayout extends FrameLayout {

    /**
     * This field is null until init runs. The addView overrides dereference it for any other
     * child, so no other child can be added before construction finishes.
     */
    public FrameLayout innerContainer;

    public InnerContainerFrameLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public InnerContainerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InnerContainerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InnerContainerFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(@NonNull Context context) {
        innerContainer = new FrameLayout(context);
        // MATCH_PARENT on both axes makes the inner container fill this layout; for example, a
        // 300x200 layout gives a 300x200 container, less any padding.
        addView(innerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addView(@NonNull View child) {
        // The comparison is by identity, so in these overloads only the inner container instance
        // reaches FrameLayout's own child list.
        if (child != innerContainer) {
            innerContainer.addView(child);
        } else {
            super.addView(child);
        }
    }

    @Override
    public void addView(@NonNull View child, int index) {
        if (child != innerContainer) {
            innerContainer.addView(child, index);
        } else {
            super.addView(child, index);
        }
    }

    @Override
    public void addView(@NonNull View child, int width, int height) {
        if (child != innerContainer) {
            innerContainer.addView(child, width, height);
        } else {
            super.addView(child, width, height);
        }
    }

    @Override
    public void addView(@NonNull View child, @NonNull ViewGroup.LayoutParams params) {
        if (child != innerContainer) {
            innerContainer.addView(child, params);
        } else {
            super.addView(child, params);
        }
    }

    @Override
    public void addView(@NonNull View child, int index, @NonNull ViewGroup.LayoutParams params) {
        if (child != innerContainer) {
            innerContainer.addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    public void bringChildToFront(@NonNull View child) {
        // The null checks make these calls do nothing until init has created the container.
        if (innerContainer != null) {
            innerContainer.bringChildToFront(child);
        }
    }

    @Override
    public void removeAllViews() {
        // Clears only the inner container's children. The inner container remains attached, so
        // later addView calls keep working.
        if (innerContainer != null) {
            innerContainer.removeAllViews();
        }
    }

    @Override
    public void removeView(@NonNull View view) {
        if (innerContainer != null) {
            innerContainer.removeView(view);
        }
    }
}
