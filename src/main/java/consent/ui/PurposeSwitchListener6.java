/*
 * Handles a purpose's consent switch. It marks the selected purpose enabled or disabled on the
 * fragment's TvPurposesModel, pushes 2 or 0 into legitimateState, notifies that the purpose
 * changed and updates the optional label to the on or off text.
 */
package consent.ui;

import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.consent.ui.TvPurposesModel;
import io.didomi.sdk.switchlibrary.RMSwitch;

public final class PurposeSwitchListener6 implements RMSwitch.a {

  public final PurposeDetailFragment fragment;

  public final TextView textView;

  public PurposeSwitchListener6(PurposeDetailFragment purposeDetailFragment, TextView textView) {
    this.fragment = purposeDetailFragment;
    this.textView = textView;
  }

  @Override
  public final void a(RMSwitch rmSwitch, boolean checked) {
    // getModel is a static accessor on the fragment. The model is fetched again below for the
    // label text.
    TvPurposesModel model = PurposeDetailFragment.getModel(this.fragment);
    // The state values pushed below reach setPurposeState through the legitimateState observer in
    // PurposesDialogFragment, so keep them matching what that method expects.
    if (checked) {
      LiveData data = model.selectedItem;
      model.markEnabled((Purpose) data.getValue());
      // Checked maps to 2 and unchecked maps to 0.
      Integer state = 2;
      model.legitimateState.setValue(state);
    } else {
      LiveData data = model.selectedItem;
      model.markDisabled((Purpose) data.getValue());
      Integer state = 0;
      model.legitimateState.setValue(state);
    }
    // Runs after both the mark call and the state push, so observers see the purpose already
    // updated.
    model.notifyPurposeChanged();
    TextView textView = this.textView;
    // The label view is optional. When it is null, only the model is updated.
    if (textView != null) {
      textView.setText(checked ? PurposeDetailFragment.getModel(this.fragment).getConsentOnLabel() : PurposeDetailFragment.getModel(this.fragment).getConsentOffLabel());
    }
  }
}
