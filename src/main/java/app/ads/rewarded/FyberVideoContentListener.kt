/*
 * Video content listener with an empty completion callback, used by FyberRewarded.
 */
package app.ads.rewarded

import com.fyber.inneractive.sdk.external.VideoContentListenerAdapter

class FyberVideoContentListener : VideoContentListenerAdapter() {

    override fun onCompleted() {
    }
}
