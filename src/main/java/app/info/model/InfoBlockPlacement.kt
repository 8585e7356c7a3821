/*
 * Placement kinds that InfoSystemActions maps from InfoBlockUi for analytics reports.
 */
package app.info.model

enum class InfoBlockPlacement(val label: String) {
    HEADER("Header"),
    BANNER("Banner"),
    POPUP("Popup"),
    GAME_END("GameEnd"),
    NEWS("News")
}
