/*
 * Empty static handlers for the inline expand, collapse, pause-refresh and resume-refresh
 * callbacks; @JvmStatic lets Java code call them as plain static methods that take the listener as
 * argument.
 */
package app.ads.mopub

import com.mopub.mobileads.AdLifecycleListener

object InlineInteractionDefaults {

    @JvmStatic
    fun onAdExpanded(instance: AdLifecycleListener.InlineInteractionListener) {}

    @JvmStatic
    fun onAdCollapsed(instance: AdLifecycleListener.InlineInteractionListener) {}

    @JvmStatic
    fun onAdPauseAutoRefresh(instance: AdLifecycleListener.InlineInteractionListener) {}

    @JvmStatic
    fun onAdResumeAutoRefresh(instance: AdLifecycleListener.InlineInteractionListener) {}
}
