/*
 * Menu screens that trackNavigation reports, including a NONE value labelled None.
 */
package app.info.model

enum class MenuScreen(val label: String) {
    NONE("None"),
    GALLERY("Gallery"),
    CALENDAR("Calendar"),
    COLLECTION("Collection"),
    TUTORIAL("Tutorial"),
    PREMIUM("Premium"),
    HELP("Help")
}
