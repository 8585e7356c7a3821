package app.billing.reporting

// Enum representing different types of revenue with associated string values
enum class RevenueType(
    val value: String // The string value representing the revenue type
) {
    /**
     * Each value string equals its constant name, so value and name give the same text for every
     * entry.
     */
    PurchaseRevenue("PurchaseRevenue"), // Represents revenue from purchases
    SubscriptionRevenue("SubscriptionRevenue"), // Represents revenue from subscriptions
    BannerAdRevenue("BannerAdRevenue"), // Represents revenue from banner ads
    InterstitialAdRevenue("InterstitialAdRevenue"), // Represents revenue from interstitial ads
    RewardedVideoAdRevenue("RewardedVideoAdRevenue") // Represents revenue from rewarded video ads
}
