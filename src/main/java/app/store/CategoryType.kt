/*
 * Kinds of store category, each paired with a lowercase string in value.
 */
package app.store

enum class CategoryType(val value: String) {
    NEW("new"),
    REGULAR("regular"),
    BONUS("bonus"),
    CALENDAR("calendar"),
    EVENT("event")
}
