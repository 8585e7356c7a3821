/*
 * Values passed to trackPurchase, trackPremiumPrompt and trackSubscriptionStart; InfoSystemActions
 * picks an INFO_BLOCK value from the placement kind of a clicked premium block.
 */
package app.info.model

enum class PremiumTrigger(val label: String) {
    INFO_BLOCK_HEADER("InfoBlock_Header"),
    INFO_BLOCK_BANNER("InfoBlock_Banner"),
    INFO_BLOCK_POPUP("InfoBlock_Popup"),
    INFO_BLOCK_NEWS("InfoBlock_News"),
    INFO_BLOCK_GAME_END("InfoBlock_GameEnd"),
    UNLOCK_PREMIUM_PICTURE("Unlock_Premium_Picture"),
    UNLOCK_REWARDED_PICTURE("Unlock_Rewarded_Picture"),
    NO_HINTS("No_Hints"),
    NO_BUCKETS("No_Buckets"),
    REMOVE_ADS("Remove_Ads"),
    SUBSCRIPTION_EXPIRED("Subscription_Expired")
}
