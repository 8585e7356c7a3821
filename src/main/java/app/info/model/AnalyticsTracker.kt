/*
 * Declares the suspending reporting calls for app events: user identity, level and game results,
 * ads and revenue, subscriptions and premium prompts, navigation, info blocks and errors. Many
 * values are passed as enums from this package, each case carrying a fixed text label. Because
 * every member suspends, callers need a coroutine; InfoSystemActions, for one, reports info block
 * clicks and shows from GlobalScope launches.
 */
package app.info.model

import ads.config.network.AdFormat2

interface AnalyticsTracker {
    suspend fun setUserId(userId: String)
    suspend fun clearUserData()
    /**
     * This is the one query here: it returns a Boolean, while every other member returns Unit.
     */
    suspend fun isPremium(): Boolean
    suspend fun trackAppOpen()
    suspend fun trackLevelStart(trigger: String, adNetworkId: Int)
    /**
     * trackProgress and trackSettings share this exact parameter list, so the compiler cannot tell
     * calls to the three apart by their arguments.
     */
    suspend fun trackGameResult(adNetworkId: Int, success: Boolean, requestTime: Long)
    suspend fun trackConsentAnswer(answer: ConsentAnswer)
    suspend fun trackSessionEnd()
    suspend fun trackTimeSpent(pictureId: Long)
    suspend fun trackSubscriptionState(pictureId: Long, isFirstOpen: Boolean)
    suspend fun trackPictureCompleted(adNetworkId: Int)
    /**
     * categoryId and pictureId are nullable, so a navigation can be reported without them.
     */
    suspend fun trackNavigation(screen: MenuScreen, categoryId: Long?, pictureId: Long?, reference: String, network: SocialNetwork)
    suspend fun trackAdImpression()
    suspend fun trackAdRevenue(format: AdFormat2, isSandbox: Boolean, timeoutSeconds: Double)
    /**
     * Here the trigger is required; trackSubscriptionStart takes the same pair with a nullable
     * trigger.
     */
    suspend fun trackPurchase(period: SubscriptionPeriod, trigger: PremiumTrigger)
    suspend fun trackDelay(pictureId: Long)
    suspend fun trackRevenue(revenue: Double, format: AdFormat2)
    suspend fun trackRetry()
    /**
     * Takes the same arguments as trackAdRevenue, plus adNetworkId.
     */
    suspend fun trackAdRewarded(format: AdFormat2, isSandbox: Boolean, timeoutSeconds: Double, adNetworkId: Int)
    suspend fun trackHintUsed(position: String, adNetworkId: Int)
    suspend fun trackBucketUsed(position: String, adNetworkId: Int)
    suspend fun trackSubscriptionStart(period: SubscriptionPeriod, trigger: PremiumTrigger?)
    suspend fun trackTutorialDone()
    suspend fun trackBannerShown(adNetworkId: Int)
    suspend fun trackLogin()
    suspend fun trackSessionLength(pictureId: Long)
    suspend fun trackRetention(pictureId: Long, isPostponed: Boolean, timeDiff: Long)
    suspend fun trackCoinsSpent(adNetworkId: Int)
    suspend fun flush()
    suspend fun trackPause()
    suspend fun trackScore(adNetworkId: Int)
    suspend fun trackWait(pictureId: Long)
    suspend fun trackFrame(categoryId: Long)
    suspend fun trackStart()
    suspend fun trackStop(pictureId: Long)
    suspend fun trackLevel(adNetworkId: Int)
    suspend fun trackProgress(adNetworkId: Int, success: Boolean, requestTime: Long)
    suspend fun trackCount(adNetworkId: Int)
    suspend fun trackEnd()
    suspend fun trackPeriod(period: SubscriptionPeriod)
    suspend fun trackSlot(renewalCount: Int)
    /**
     * InfoSystemActions calls this on a click and trackInfoBlockShown on a show, with identical
     * arguments: the mapped placement kind, the mapped link type, the placement key and the info
     * block id.
     */
    suspend fun trackInfoBlock(placement: InfoBlockPlacement, shareTarget: ShareTarget, placementId: String, infoBlockId: String)
    suspend fun trackSkip(adNetworkId: Int)
    suspend fun trackPremiumPrompt(trigger: PremiumTrigger)
    suspend fun trackEventWithLabel(priceMicros: Long, currencyCode: String)
    suspend fun trackReset()
    suspend fun trackInit()
    suspend fun trackCustom(position: String, reason: String, duration: Long)
    suspend fun trackUsage(pictureId: Long)
    suspend fun trackItem(trigger: String, adNetworkId: Int)
    suspend fun trackSettings(adNetworkId: Int, success: Boolean, requestTime: Long)
    /**
     * Takes properties as plain string pairs, unlike the typed parameters elsewhere.
     */
    suspend fun setUserProperties(properties: Map<String, String>)
    suspend fun trackInfoBlockShown(placement: InfoBlockPlacement, shareTarget: ShareTarget, placementId: String, infoBlockId: String)
    suspend fun trackErrorShown(error: ErrorType)
}
