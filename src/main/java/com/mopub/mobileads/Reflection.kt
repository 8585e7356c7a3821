/*
 * Uses Java reflection to reach private fields of the MoPub rewarded video classes. One function
 * swaps the manager singleton's loader collection for a GarvolorRewardedAdsLoaders that filters by
 * allowed adapters. The other writes a loader's failed flag.
 */
package com.mopub.mobileads

@Throws(NoSuchFieldException::class, IllegalAccessException::class)
fun overrideRewardedAdsLoader(allowedAdapters: Collection<String>) {
    // Reads the static sInstance, so the manager must already exist. A null value makes the cast
    // throw.
    MoPubRewardedVideoManager::class.java.getDeclaredField("sInstance").run {
        isAccessible = true
        val sInstance = get(null) as MoPubRewardedVideoManager
        sInstance.javaClass.getDeclaredField("rewardedAdsLoaders").run {
            isAccessible = true
            set(sInstance, GarvolorRewardedAdsLoaders(sInstance, allowedAdapters))
        }
    }
}

fun AdLoaderRewardedVideo.setFailed(failed: Boolean) {
    // The field is looked up on the direct superclass. If it is declared anywhere else,
    // getDeclaredField throws NoSuchFieldException.
    this.javaClass.superclass?.getDeclaredField("mFailed")?.apply {
        isAccessible = true
        set(this@setFailed, failed)
    }
}
