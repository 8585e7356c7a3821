/*
 * Lists four screen types: start, menu, gameplay and all.
 */
package app.infosystem.config

enum class ScreenType {

    START,
    MENU,
    GAMEPLAY,
    ALL

}
