// Stand-in for the two-state switch the Didomi consent SDK bundles (io.didomi.sdk.switchlibrary,
// a copy of RMSwitch, with its observer interface and add/remove calls under the SDK's shortened
// names a, f and g), which Maven Central doesn't serve: a plain View that holds checked and, on a
// click, toggles and tells its observers (setting the state from code tells no one, so a list row
// can be rebound before its new observer is attached).
package io.didomi.sdk.switchlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RMSwitch extends View {

    /** Observer of the checked state (RMSwitchObserver). */
    public interface a {
        void a(RMSwitch switchView, boolean isChecked);
    }

    private final List<a> observers = new ArrayList<>();
    private boolean checked;
    private int animationDuration = 150;
    private int toggleCheckedColor;
    private int toggleNotCheckedColor;
    private int bkgCheckedColor;
    private int bkgNotCheckedColor;

    public RMSwitch(Context context) {
        this(context, null);
    }

    public RMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(view -> toggle());
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void toggle() {
        setChecked(!checked);
        for (a observer : new ArrayList<>(observers)) {
            observer.a(this, checked);
        }
    }

    /** addSwitchObserver */
    public void f(a observer) {
        observers.add(observer);
    }

    /** removeSwitchObservers */
    public void g() {
        observers.clear();
    }

    /** Kept for callers; the stand-in draws no animation. */
    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setSwitchToggleCheckedColor(int color) {
        this.toggleCheckedColor = color;
    }

    public void setSwitchToggleNotCheckedColor(int color) {
        this.toggleNotCheckedColor = color;
    }

    public void setSwitchBkgCheckedColor(int color) {
        this.bkgCheckedColor = color;
    }

    public void setSwitchBkgNotCheckedColor(int color) {
        this.bkgNotCheckedColor = color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(96, widthMeasureSpec), resolveSize(48, heightMeasureSpec));
    }
}
