/*
 * The same two cases and labels as YesNo, as a separate type.
 */
package app.info.model

enum class YesNoChoice(val label: String) {
    YES("Yes"),
    NO("No")
}
