/*
 * Shows the controller's web view, then removes the given image view from its parent layout. Any
 * throwable raised along the way is logged and swallowed, so invoking it never throws.
 */
package com.renlarix.sdk.ad.rendering.splashad

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.renlarix.sdk.StabilityHelper
import com.renlarix.sdk.exception.ExceptionHandlingStrategy

class SplashAdControllerTransitionLambda2(private val imageView: ImageView?, private val controller: SplashAdController) : () -> Unit {
	override fun invoke() {
		val strategy = ExceptionHandlingStrategy.LogAndIgnore
		try {
			controller.webView.visibility = View.VISIBLE
			// Detach the placeholder image once the web view is shown
			val group = imageView?.parent as? ViewGroup
			// A null image view, or one without a parent layout, leaves the web view shown and
			// nothing to remove.
			if (group != null) {
				group.removeView(imageView)
				return
			}
		} catch (e: Throwable) {
			when (strategy) {
				ExceptionHandlingStrategy.LogAndIgnore -> StabilityHelper.logException("[Automatically caught]", e)
				ExceptionHandlingStrategy.Ignore -> {}
			}
		}
	}
}
