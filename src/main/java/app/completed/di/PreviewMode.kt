/*
 * Lists the four contexts a preview can be opened from.
 */
package app.completed.di

enum class PreviewMode {
    GALLERY,
    CALENDAR,
    MY_COLLECTION,
    ONE_CATEGORY
}
