/*
 * Changes a label's text color and a detail image's visibility whenever a view gains or loses
 * focus. On focus, the label takes one color resource and the image is shown. Otherwise, the label
 * takes another color resource and the image becomes INVISIBLE, which hides it but keeps its
 * layout space.
 */
package consent.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class DetailFocusListener implements View.OnFocusChangeListener
{
	public final PurposeDetailFragment host;
	public final TextView labelView;
	public final ImageView detailImageView;

	@Override
	public final void onFocusChange(final View view, final boolean focused)
	{
		if(focused)
		{
			// The color is looked up through the context of the host fragment's root view on every
			// focus change, so that root view must exist whenever focus moves.
			labelView.setTextColor(
					androidx.core.content.ContextCompat.getColor(PurposeDetailFragment.getRootView(host).getContext(), ColorResources.didomi_tv_background_a));
			detailImageView.setVisibility(View.VISIBLE);
		}
		else
		{
			labelView.setTextColor(
					androidx.core.content.ContextCompat.getColor(PurposeDetailFragment.getRootView(host).getContext(), ColorResources.didomi_tv_button_text));
			detailImageView.setVisibility(View.INVISIBLE);
		}
	}

	public DetailFocusListener(PurposeDetailFragment host, TextView labelView, ImageView detailImageView)
	{
		this.host = host;
		this.labelView = labelView;
		this.detailImageView = detailImageView;
	}
}
