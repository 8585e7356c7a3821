/*
 * Forwards every click on the view it is set on to showAdditionalInfo of the PurposeDetailFragment
 * passed to the constructor.
 */
package consent.ui;

import android.view.View;

// Paraméterként kapja a PurposeDetailFragment instance-ét
public final class ButtonClickListener implements View.OnClickListener {
    public final PurposeDetailFragment owner;

    public ButtonClickListener(PurposeDetailFragment owner) { this.owner = owner; }
    @Override public final void onClick(View view) { owner.showAdditionalInfo(); }
}
