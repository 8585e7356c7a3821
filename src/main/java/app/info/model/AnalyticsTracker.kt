package app.info.model

import ads.config.network.AdFormat2

/**
 * Every call suspends, so callers need a coroutine. InfoSystemActions launches its calls in
 * GlobalScope, so those calls are not tied to a view model's scope.
 */
interface AnalyticsTracker {
    suspend fun setUserId(userId: String)
    suspend fun clearUserData()
    suspend fun isPremium(): Boolean
    suspend fun trackAppOpen()
    suspend fun trackLevelStart(levelId: String, level: Int)
    suspend fun trackGameResult(score: Int, won: Boolean, durationMillis: Long)
    suspend fun trackConsentAnswer(answer: ConsentAnswer)
    suspend fun trackSessionEnd()
    suspend fun trackTimeSpent(millis: Long)
    suspend fun trackSubscriptionState(expiresAt: Long, active: Boolean)
    suspend fun trackPictureCompleted(pictureId: Int)
    /**
     * startMillis and endMillis are nullable, so a navigation can be reported without timing.
     */
    suspend fun trackNavigation(screen: MenuScreen, startMillis: Long?, endMillis: Long?, label: String, network: SocialNetwork)
    suspend fun trackAdImpression()
    suspend fun trackAdRevenue(format: AdFormat2, isRewarded: Boolean, revenue: Double)
    suspend fun trackPurchase(period: SubscriptionPeriod, trigger: PremiumTrigger)
    suspend fun trackDelay(millis: Long)
    suspend fun trackRevenue(revenue: Double, format: AdFormat2)
    suspend fun trackRetry()
    /**
     * Takes the same arguments as trackAdRevenue, plus rewardAmount.
     */
    suspend fun trackAdRewarded(format: AdFormat2, isRewarded: Boolean, revenue: Double, rewardAmount: Int)
    suspend fun trackHintUsed(hintId: String, count: Int)
    suspend fun trackBucketUsed(bucketId: String, count: Int)
    suspend fun trackSubscriptionStart(period: SubscriptionPeriod, trigger: PremiumTrigger?)
    suspend fun trackTutorialDone()
    suspend fun trackBannerShown(count: Int)
    suspend fun trackLogin()
    suspend fun trackSessionLength(millis: Long)
    suspend fun trackRetention(day: Long, isReturning: Boolean, lastSeen: Long)
    suspend fun trackCoinsSpent(amount: Int)
    suspend fun flush()
    suspend fun trackPause()
    suspend fun trackScore(score: Int)
    suspend fun trackWait(millis: Long)
    suspend fun trackFrame(frameTimeMillis: Long)
    suspend fun trackStart()
    suspend fun trackStop(millis: Long)
    suspend fun trackLevel(level: Int)
    suspend fun trackProgress(level: Int, completed: Boolean, millis: Long)
    suspend fun trackCount(count: Int)
    suspend fun trackEnd()
    suspend fun trackPeriod(period: SubscriptionPeriod)
    suspend fun trackSlot(slot: Int)
    /**
     * InfoSystemActions calls this for clicks, after the premium or link action has started.
     */
    suspend fun trackInfoBlock(placement: InfoBlockPlacement, shareTarget: ShareTarget, key: String, id: String)
    suspend fun trackSkip(count: Int)
    suspend fun trackPremiumPrompt(trigger: PremiumTrigger)
    suspend fun trackEventWithLabel(value: Long, label: String)
    suspend fun trackReset()
    suspend fun trackInit()
    suspend fun trackCustom(category: String, name: String, value: Long)
    suspend fun trackUsage(millis: Long)
    suspend fun trackItem(itemId: String, count: Int)
    suspend fun trackSettings(setting: Int, enabled: Boolean, value: Long)
    suspend fun setUserProperties(properties: Map<String, String>)
    /**
     * The impression counterpart of trackInfoBlock, with the same four arguments.
     */
    suspend fun trackInfoBlockShown(placement: InfoBlockPlacement, shareTarget: ShareTarget, key: String, id: String)
    suspend fun trackErrorShown(error: ErrorType)
}
