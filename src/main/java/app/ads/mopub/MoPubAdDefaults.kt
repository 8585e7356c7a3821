/*
 * Static helpers that pass each MoPubAd call through to the ad's adViewController, and do nothing
 * or return a fallback when that controller is null. Getters fall back to 0, null, false or a new
 * empty map, while setters and refresh or load calls are skipped. User-data keywords are read back
 * only when MoPub reports that personal information may be collected.
 */
package app.ads.mopub

import android.location.Location
import android.view.View
import com.mopub.common.MoPub
import com.mopub.mobileads.MoPubAd
import com.mopub.mobileads.MoPubErrorCode
import java.util.TreeMap

object MoPubAdDefaults {
    @JvmStatic
    fun getAdWidth(instance: MoPubAd): Int {
        return instance.adViewController?.adWidth ?: 0
    }

    @JvmStatic
    fun getAdHeight(instance: MoPubAd): Int {
        return instance.adViewController?.adHeight ?: 0
    }

    @JvmStatic
    fun pauseAutoRefresh(ad: MoPubAd) {
        ad.adViewController?.pauseRefresh()
    }

    @JvmStatic
    fun resumeAutoRefresh(ad: MoPubAd) {
        ad.adViewController?.resumeRefresh()
    }

    @JvmStatic
    fun getAdUnitId(ad: MoPubAd): String? {
        return ad.adViewController?.adUnitId
    }

    @JvmStatic
    fun setAdUnitId(instance: MoPubAd, adUnitId: String) {
        instance.adViewController?.adUnitId = adUnitId
    }

    @JvmStatic
    fun getKeywords(instance: MoPubAd): String? {
        return instance.adViewController?.keywords
    }

    @JvmStatic
    fun setKeywords(instance: MoPubAd, keywords: String?) {
        instance.adViewController?.keywords = keywords
    }

    @JvmStatic
    fun getUserDataKeywords(instance: MoPubAd): String? {
        // Even after the setter has stored keywords, this getter returns null while personal
        // information may not be collected.
        return if (MoPub.canCollectPersonalInformation()) {
            instance.adViewController?.userDataKeywords
        } else null
    }

    @JvmStatic
    fun setUserDataKeywords(instance: MoPubAd, userDataKeywords: String?) {
        instance.adViewController?.userDataKeywords = userDataKeywords
    }

    @JvmStatic
    fun getLocation(instance: MoPubAd): Location? {
        return instance.adViewController?.location
    }

    @JvmStatic
    fun setLocalExtras(instance: MoPubAd, localExtras: MutableMap<String, Any>) {
        instance.adViewController?.localExtras = localExtras
    }

    @JvmStatic
    fun getLocalExtras(instance: MoPubAd): MutableMap<String, Any> {
        // With no controller, each call returns a new empty TreeMap, so entries put into it are
        // not kept anywhere.
        return instance.adViewController?.localExtras ?: TreeMap()
    }

    @JvmStatic
    fun setAdContentView(instance: MoPubAd, view: View) {
        instance.adViewController?.setAdContentView(view)
    }

    @JvmStatic
    fun loadAd(adView: MoPubAd) {
        adView.adViewController?.apply {
            // The requested size comes from resolveAdSize and is set before loadAd, so the request
            // uses the ad's current size.
            setRequestedAdSize(adView.resolveAdSize())
            loadAd()
        }
    }

    @JvmStatic
    fun loadFailUrl(ad: MoPubAd, errorCode: MoPubErrorCode): Boolean {
        // Returns false both when the controller is null and when loadFailUrl itself returns
        // false.
        return ad.adViewController?.loadFailUrl(errorCode) ?: false
    }
}
