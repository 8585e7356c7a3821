/*
 * Maps week, month and year subscriptions to store product ids. The empty companion object allows
 * extensions to be declared on the type itself.
 */
package app.infosystem.config

enum class SubscriptionProduct(val value: String) {

    WEEK("com.example.colorbynumber.oilpainting.premium.week.01"),
    MONTH("com.example.colorbynumber.oilpainting.premium.month.01"),
    YEAR("com.example.colorbynumber.oilpainting.premium.year.01");

    companion object {}
}
