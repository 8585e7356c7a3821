/*
 * App screens, each labelled in CamelCase form, so GALLERY_CATEGORY is labelled GalleryCategory.
 */
package app.info.model

enum class Screen(val label: String) {
    GALLERY("Gallery"),
    COLLECTION("Collection"),
    CALENDAR("Calendar"),
    GALLERY_CATEGORY("GalleryCategory"),
    PICTURE_COMPLETED("PictureCompleted"),
    GAME("Game"),
    GAME_END("GameEnd"),
    SETTINGS("Settings"),
    NEWS("News"),
    NONE("None")
}
