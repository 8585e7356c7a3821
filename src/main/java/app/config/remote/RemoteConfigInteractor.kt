/*
 * Turns nullable remote configuration values into a complete RemoteConfigModel and publishes it to
 * observers. initialize starts a collector in the caller's scope. The collector reads the cached
 * or default config first, then each config pushed into configChannel, fills every missing field
 * from a fresh default model and offers the result to modelChannel. loadAndSaveConfig fetches from
 * the repository and pushes a successful result into configChannel, which drives a new model.
 * observeConfig and loadConfig only read modelChannel, so they see nothing until the initialize
 * collector has produced its first model.
 */
package app.config.remote

import app.domain.repository.ConfigRepository
import app.infosystem.config.RemoteConfig
import app.result.Result
import com.garvolor.colorbynumber.domain.entity.infosystem.RemoteConfigModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Data moves in one direction through two conflated channels: raw RemoteConfig into configChannel,
 * merged RemoteConfigModel out of modelChannel, with the collector from initialize as the only
 * link between them.
 */
class RemoteConfigInteractor(remoteConfigRepository: ConfigRepository) : RemoteConfigSource {

    private val repository: ConfigRepository = remoteConfigRepository

    /**
     * Conflated: only the latest config is kept. The subscription opens only after onStart has read
     * the cache, and a config offered before then is still delivered when it opens.
     */
    private val configChannel: BroadcastChannel<RemoteConfig> = ConflatedBroadcastChannel()
    /**
     * Only this class's collector writes merged models here. Because the channel is conflated, a
     * new subscriber immediately receives the latest model, and slow observers skip intermediate
     * models.
     */
    private val modelChannel = ConflatedBroadcastChannel<RemoteConfigModel>()

    /**
     * Must run before loadConfig can return, since no other path offers to modelChannel. Each call
     * launches another collector on the same channels.
     */
    override fun initialize(coroutineScope: CoroutineScope) {
        // The collector runs until coroutineScope is cancelled. After that, configs offered by
        // loadAndSaveConfig no longer produce models.
        coroutineScope.launch {
            // The cached config comes first, then every freshly loaded one; missing values fall back to the defaults.
            configChannel.asFlow()
                    .onStart { emit(getFromCacheOrDefault()) }
                    .collect { config ->
                        val defaults = createDefaultModel()
                        // Fields are merged one by one, so a config with bannerPosition null and
                        // userIdleTime set yields the default bannerPosition and the fetched
                        // userIdleTime. abTestsNeedResend is the single argument taken from the
                        // defaults without consulting the config.
                        val model = RemoteConfigModel(
                                config.trialSubscriptionDuration ?: defaults.trialSubscriptionDuration,
                                config.weekSubscriptionProductId ?: defaults.weekSubscriptionProductId,
                                config.monthSubscriptionProductId ?: defaults.monthSubscriptionProductId,
                                config.yearSubscriptionProductId ?: defaults.yearSubscriptionProductId,
                                config.bannerPosition ?: defaults.bannerPosition,
                                config.bannerAlignmentPhone ?: defaults.bannerAlignmentPhone,
                                config.bannerAlignmentTablet ?: defaults.bannerAlignmentTablet,
                                config.showNextEventBanner ?: defaults.showNextEventBanner,
                                config.showBannerInMainMenu ?: defaults.showBannerInMainMenu,
                                config.bannerLoadingTimeoutAndroid ?: defaults.bannerLoadingTimeoutAndroid,
                                config.interstitialLoadingTimeoutAndroid ?: defaults.interstitialLoadingTimeoutAndroid,
                                config.rewardedVideoLoadingTimeoutAndroid ?: defaults.rewardedVideoLoadingTimeoutAndroid,
                                config.rewardedVideoHintsPerView ?: defaults.rewardedVideoHintsPerView,
                                config.rewardedVideoBucketsPerView ?: defaults.rewardedVideoBucketsPerView,
                                config.rateUsCompletedCountFirstTime ?: defaults.rateUsCompletedCountFirstTime,
                                config.rateUsCompletedCountOther ?: defaults.rateUsCompletedCountOther,
                                config.showOnboardSelectColor ?: defaults.showOnboardSelectColor,
                                config.showOnboardPinch ?: defaults.showOnboardPinch,
                                config.autoSelectColor ?: defaults.autoSelectColor,
                                config.randomizeColorPalette ?: defaults.randomizeColorPalette,
                                config.disableInterstitialForFirstSession ?: defaults.disableInterstitialForFirstSession,
                                config.showInterstitialAfterRewarded ?: defaults.showInterstitialAfterRewarded,
                                config.hideCompletedColors ?: defaults.hideCompletedColors,
                                config.showSelectColorOnIdle ?: defaults.showSelectColorOnIdle,
                                config.userIdleTime ?: defaults.userIdleTime,
                                config.showNewPicturesText ?: defaults.showNewPicturesText,
                                config.rewardedVideoIconIsVisible ?: defaults.rewardedVideoIconIsVisible,
                                config.showAlternativePremiumPopup ?: defaults.showAlternativePremiumPopup,
                                config.goesForegroundReaction ?: defaults.goesForegroundReaction,
                                config.goesForegroundTimeInBackground ?: defaults.goesForegroundTimeInBackground,
                                config.goesForegroundTimeToLoad ?: defaults.goesForegroundTimeToLoad,
                                config.showCalendar ?: defaults.showCalendar,
                                config.infoSystemPopupPosition
                                        ?: defaults.infoSystemPopupPosition,
                                config.infoSystemPopupCooldown ?: defaults.infoSystemPopupCooldown,
                                config.infoSystemShowFacebookToFBUsers
                                        ?: defaults.infoSystemShowFacebookToFBUsers,
                                config.alternativeInfoSystemPremiumBanner
                                        ?: defaults.alternativeInfoSystemPremiumBanner,
                                config.alternativeInfoSystemPremiumPopup
                                        ?: defaults.alternativeInfoSystemPremiumPopup,
                                config.alternativeInfoSystemFacebookBanner
                                        ?: defaults.alternativeInfoSystemFacebookBanner,
                                config.rewardedPopupIsShown ?: defaults.rewardedPopupIsShown,
                                config.facebookShareType ?: defaults.facebookShareType,
                                config.gameplayUiTypeIPhone ?: defaults.gameplayUiTypeIPhone,
                                config.gameplayUiTypeIPad ?: defaults.gameplayUiTypeIPad,
                                defaults.abTestsNeedResend,
                                config.abTests ?: defaults.abTests,
                                config.headerInfoSystemTimeInterval ?: defaults.headerInfoSystemTimeInterval,
                                config.rotationEnabledTablet ?: defaults.rotationEnabledTablet,
                                config.defaultHints ?: defaults.defaultHints,
                                config.defaultBuckets ?: defaults.defaultBuckets,
                                config.dailyNotificationEnabled ?: defaults.dailyNotificationEnabled,
                                config.newsNotificationEnabled ?: defaults.newsNotificationEnabled,
                                config.noAdShowFirstTime ?: defaults.noAdShowFirstTime,
                                config.noAdShowInterval ?: defaults.noAdShowInterval,
                                config.showPopupForRewardedPictures ?: defaults.showPopupForRewardedPictures,
                                config.showPopupForRewardedBonuses ?: defaults.showPopupForRewardedBonuses
                        )
                        // On a conflated channel, offer replaces any value not yet read instead of
                        // suspending, so only the newest model is guaranteed to reach observers.
                        modelChannel.offer(model)
                    }
        }
    }


    /**
     * Each collector of this Flow gets its own subscription, starting with the current model if
     * one exists.
     */
    override fun observeConfig(): Flow<RemoteConfigModel> = modelChannel.asFlow()

    /**
     * A failed fetch leaves configChannel untouched, so observers keep the previous model.
     */
    override suspend fun loadAndSaveConfig(): Result<RemoteConfig> {
        // Unlike fetchLatest, used for the cached start value, this result is what triggers a
        // model rebuild.
        val result = repository.fetchAll()
        // The fetched result is returned as soon as it is offered, so success here does not
        // prove the model was updated yet.
        result.onSuccess { configChannel.offer(it) }
        // The result is returned unchanged, failures included, so callers decide how to handle
        // errors.
        return result
    }

    /**
     * Returns the current model at once if one has been offered. Otherwise it suspends until the
     * initialize collector offers its first model.
     */
    override suspend fun loadConfig(): RemoteConfigModel = observeConfig().take(1).first()

    /**
     * A new instance is built on every call, so each merge in the collector starts from its own
     * default object.
     */
    fun createDefaultModel() = RemoteConfigModel()

    /**
     * Provides the first value for the collector's onStart, so the model stream starts from stored
     * data before any network fetch.
     */
    suspend fun getFromCacheOrDefault(): RemoteConfig {
        val result = repository.fetchLatest()

        // A cache failure is not propagated: it is replaced by defaults so the collector still has
        // a starting value to merge.
        return when (result) {
            is Result.Success -> result.data
            is Result.Failure -> createDefaultModel()
        }
    }
}
