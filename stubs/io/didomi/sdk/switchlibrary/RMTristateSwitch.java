// Stand-in for the three-state switch the Didomi consent SDK bundles (io.didomi.sdk.switchlibrary,
// a copy of RMSwitch's RMTristateSwitch), which Maven Central doesn't serve: a plain View that holds
// a state (0 left, 1 middle, 2 right), steps to the next state on click and tells its observers.
package io.didomi.sdk.switchlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RMTristateSwitch extends View {
    public static final int STATE_LEFT = 0;
    public static final int STATE_MIDDLE = 1;
    public static final int STATE_RIGHT = 2;

    public interface RMTristateSwitchObserver {
        void onCheckStateChange(RMTristateSwitch switchView, int state);
    }

    private final List<RMTristateSwitchObserver> observers = new ArrayList<>();
    private int state = STATE_LEFT;
    private int animationDuration = 150;

    public RMTristateSwitch(Context context) {
        this(context, null);
    }

    public RMTristateSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        for (RMTristateSwitchObserver observer : new ArrayList<>(observers)) {
            observer.onCheckStateChange(this, state);
        }
    }

    /** Kept for callers; the stand-in draws no animation. */
    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void addSwitchObserver(RMTristateSwitchObserver observer) {
        observers.add(observer);
    }

    public void removeSwitchObservers() {
        observers.clear();
    }

    @Override
    public boolean performClick() {
        setState((state + 1) % 3);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(96, widthMeasureSpec), resolveSize(48, heightMeasureSpec));
    }
}
