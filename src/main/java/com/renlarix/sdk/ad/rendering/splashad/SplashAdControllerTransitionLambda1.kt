/*
 * Holds a singleton no-argument callback whose invoke does nothing.
 */
package com.renlarix.sdk.ad.rendering.splashad

internal object SplashAdControllerTransitionLambda1 : () -> Unit {
	override fun invoke() {}
}
