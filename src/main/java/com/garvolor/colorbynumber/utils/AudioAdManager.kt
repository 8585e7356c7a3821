/*
 * Drives a single Odeeo audio icon ad across activity changes and subscription state. init starts
 * three collectors. One initializes the SDK on the first activity it sees. One tracks whether the
 * user is subscribed and stops a playing ad when they are. The third rebuilds the ad unit whenever
 * a different activity instance appears. The icon's size and offset come from onPositionAvailable
 * and are applied to the current unit and to units built later. showAd plays only when the current
 * unit has an ad ready, and stores the caller's callbacks in module-visible fields.
 */
package com.garvolor.colorbynumber.utils

import android.app.Activity
import com.garvolor.colorbynumber.domain.interactor.analytics.IAudioAdAnalyticsInteractor
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsAudioAdClosedReasonParam
import com.garvolor.common.mvvm.api.CommonMvvmApi.ActivityStateInfo
import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService
import com.garvolor.colorbynumber.utils.AdEventListener
import com.garvolor.colorbynumber.utils.AudioAdInitializationListener
import com.garvolor.colorbynumber.utils.AudioFenriVex
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.vbplugin.domain.core.apis.ICoreAppApi
import io.odeeo.sdk.AdPosition
import io.odeeo.sdk.AdUnit
import io.odeeo.sdk.OdeeoSDK
import io.odeeo.sdk.common.LogLevel
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import com.garvolor.colorbynumber.domain.model.SubscriptionState
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.manager.IScreenTracker
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.IAdPosition
import com.garvolor.colorbynumber.domain.utils.IAudioAdManager
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor

class AudioAdManager @Inject constructor(
    private val activityTracker: IActivityLifecycleService,
    private val coroutineScope: ICoroutineScope,
    private val subscriptionInteractor: ISubscriptionInteractor,
    private val audioAdAnalyticsInteractor: IAudioAdAnalyticsInteractor,
    private val coreAppApi: ICoreAppApi,
    private val audioInteractor: IAudioInteractor,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val userBenefitsInteractor: IUserBenefitsInteractor,
    private val screenTracker: IScreenTracker,
) : IAudioAdManager {

    companion object {
        private val apiKey = "YOUR_ODEEO_API_KEY"
        private val iconPlacementId = "YOUR_ICON_PLACEMENT_ID"

        /**
         * Read-only access to the SDK key used in initialize and the placement id used in
         * createAdUnit.
         */
        val API_KEY: String
            get() = apiKey

        val ICON_PLACEMENT_ID: String
            get() = iconPlacementId
    }

    /**
     * Current ad unit. It is null until a unit is first built, and null again after
     * clearResources.
     */
    private var adUnit: AdUnit? = null

    /**
     * Hash of the activity the current unit was built for. It is null until the first unit exists,
     * so the first activity always counts as new.
     */
    private var lastActivityHash: Int? = null
    private var initialized: Boolean = false
    private var adPosition: IAdPosition? = null
    internal var onResetCallback: (() -> Unit)? = null
    internal var onFinishedCallback: (() -> Unit)? = null
    private val adListener: AdEventListener = AdEventListener(this)
    /**
     * Written by the subscription collector and read in createAdUnit, so a value written on one
     * thread is seen by the next call on another.
     */
    @Volatile
    private var adSuppressed: Boolean = false

    // Initializes the Odeeo SDK once and sets the publisher user id.
    private suspend fun initialize(activity: Activity) {
        if (!initialized) {
            initialized = true
            AudioFenriVex.onInit()
            OdeeoSDK.setLogLevel(LogLevel.None)
            OdeeoSDK.setOnInitializationListener(AudioAdInitializationListener(this, activity))
            OdeeoSDK.initialize(activity.applicationContext, apiKey)
            OdeeoSDK.setIsChildDirected(false)
            OdeeoSDK.setPublisherUserID(coreAppApi.getGDID())
        }
    }

    // Recreates the ad unit when the activity instance changes, e.g. after a rotation.
    private fun reCreateAdUnit(event: ActivityStateInfo) {
        val activityHash = event.activity!!.hashCode()
        if (lastActivityHash != activityHash) {
            // If an ad is playing when the activity changes, it is reported as closed by rotation
            // before a new unit replaces it.
            if (adUnit?.isPlaying == true) audioAdAnalyticsInteractor.submitAudioAdClosedByRotate()
            val unitBefore = adUnit
            createAdUnit(event.activity!!)
            // Example: while the user is subscribed, createAdUnit returns early and adUnit stays
            // the same object, so the hash keeps its old value. A later event for the same
            // activity, after the subscription ends, still builds a unit.
            if (adUnit !== unitBefore) lastActivityHash = activityHash
        }
    }

    /**
     * Maps each SDK close reason to the analytics value of the same name. As an exhaustive when
     * with no else branch, it stops compiling if the SDK adds a reason.
     */
    internal fun toAnalytics(reason: AdUnit.CloseReason): AnalyticsAudioAdClosedReasonParam = when (reason) {
        AdUnit.CloseReason.AdCompleted -> AnalyticsAudioAdClosedReasonParam.AdCompleted
        AdUnit.CloseReason.AdExpired -> AnalyticsAudioAdClosedReasonParam.AdExpired
        AdUnit.CloseReason.UserClose -> AnalyticsAudioAdClosedReasonParam.UserClose
        AdUnit.CloseReason.VolumeChanged -> AnalyticsAudioAdClosedReasonParam.VolumeChanged
        AdUnit.CloseReason.UserCancel -> AnalyticsAudioAdClosedReasonParam.UserCancel
        AdUnit.CloseReason.AdRemovedByDev -> AnalyticsAudioAdClosedReasonParam.AdRemovedByDev
        AdUnit.CloseReason.Other -> AnalyticsAudioAdClosedReasonParam.Other
        AdUnit.CloseReason.ActivityDestroyed -> AnalyticsAudioAdClosedReasonParam.ActivityDestroyed
    }

    fun createAdUnit(activity: Activity) {
        // Subscribed users get no new unit. Any existing unit is left as it is.
        if (adSuppressed) return
        val adUnit = AdUnit(
            activity,
            AdUnit.PlacementType.AudioIconAd,
            adListener,
            iconPlacementId
        )
        adUnit.setProgressBarColor("#FFAB03")
        // If the position arrived earlier, it is applied here. Otherwise onPositionAvailable
        // applies it when it comes, so either order ends with a placed icon.
        adPosition?.let { position ->
            adUnit.setIconSize(position.iconSizeDp)
            adUnit.setIconPosition(
                AdPosition.IconPosition.TopLeft,
                position.offsetXDp,
                position.offsetYDp
            )
        }
        this.adUnit = adUnit
    }

    override fun init() {
        // Every event with a non-null activity calls initialize, but only the first does any work,
        // because of the initialized flag.
        coroutineScope.launch {
            activityTracker.activityStateFlow.filter { it.activity != null }.collect { event ->
                initialize(event.activity!!)
            }
        }
        coroutineScope.launch {
            // Any state other than Subscribed counts as not premium, and lets createAdUnit build
            // units again.
            subscriptionInteractor.subscriptionStateFlow.map { it is SubscriptionState.Subscribed }.collect { isPremium ->
                adSuppressed = isPremium
                if (isPremium) stopIfNeeded()
            }
        }
        coroutineScope.launch {
            activityTracker.activityStateFlow.filter { it.activity != null }.collect { event ->
                reCreateAdUnit(event)
            }
        }
    }

    override fun onPositionAvailable(adPosition: IAdPosition) {
        // Stored first, so units that createAdUnit builds later pick up the same placement.
        this.adPosition = adPosition
        adUnit?.let {
            it.setIconSize(adPosition.iconSizeDp)
            it.setIconPosition(
                AdPosition.IconPosition.TopLeft,
                adPosition.offsetXDp,
                adPosition.offsetYDp
            )
        }
    }

    override fun showAd(
        onResetCallback: () -> Unit,
        onFinishedCallback: () -> Unit,
    ): Boolean {
        // Availability is sampled before the show for AudioFenriVex. The check below asks the unit
        // again.
        val availableBeforeShow = adUnit?.isAdAvailable() == true
        AudioFenriVex.onShowAd(
            isAdAvailable = availableBeforeShow
        )
        adUnit?.let {
            if (it.isAdAvailable()) {
                it.showAd()
                // The callbacks are replaced only when an ad actually starts. A false return
                // leaves the previous ones set.
                this.onResetCallback = onResetCallback
                this.onFinishedCallback = onFinishedCallback
                return true
            }
        }
        return false
    }

    override fun stopIfNeeded() {
        adUnit?.let {
            // Only a playing ad is removed. A unit that is loaded but idle is kept.
            if (it.isPlaying) {
                it.removeAd()
            }
        }
    }

    /**
     * Called on every resume of the main activity; the code shows no work of its own for it
     * (the ad unit follows the activity through activityStateFlow).
     */
    override fun update() {
    }

    /**
     * Drops the ad unit when the owner's scope ends.
     */
    override fun clearResources() {
        adUnit = null
    }
}
