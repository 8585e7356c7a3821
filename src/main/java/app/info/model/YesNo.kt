/*
 * Yes or No with labels; YesNoChoice declares the identical pair.
 */
package app.info.model

enum class YesNo(val label: String) {
    YES("Yes"),
    NO("No")
}
