/*
 * Lists the three billing periods a subscription item can carry.
 */
package subscription.model

enum class SubscriptionPeriod {
    WEEK,
    MONTH,
    YEAR,
}
