/*
 * The two answers that trackConsentAnswer takes, each with a text label.
 */
package app.info.model

enum class ConsentAnswer(val label: String) {
    ACCEPTED("Accepted"),
    DECLINED("Declined")
}
