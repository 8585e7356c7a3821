/*
 * Handles a click on a purpose row by flipping its checkbox, passing the new checked state to
 * setLegIntState on the view model, and showing the view model's opt-in or opt-out status text to
 * match.
 */
package consent.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.ui.purposes.viewholder.CheckboxItemHolder;
import app.consent.ui2.PurposesViewModel2;

public final class CheckboxToggleListener implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final PurposesViewModel2 preferences;

    @Override
    public final void onClick(View v) {
        CheckBox c = holder.checkBox;
        // The flip happens first, so every read below sees the state after the click.
        c.setChecked(!c.isChecked());
        PurposesViewModel2 purposesViewModel = preferences;
        c = holder.checkBox;
        purposesViewModel.setLegIntState(c.isChecked());
        CheckboxItemHolder itemViewHolder = holder;
        TextView d = itemViewHolder.status;
        c = itemViewHolder.checkBox;
        CharSequence explanatoryText = c.isChecked() ? purposesViewModel.getOptInStatusText() : purposesViewModel.getOptOutStatusText();
        d.setText(explanatoryText);
    }

    public CheckboxToggleListener(ItemViewHolder holder, PurposesViewModel2 preferences) {
        this.holder = holder;
        this.preferences = preferences;
    }
}
