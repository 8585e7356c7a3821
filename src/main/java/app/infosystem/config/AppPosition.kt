/*
 * Enumerates three app positions, each paired with a lowercase string value.
 */
package app.infosystem.config

enum class AppPosition(val value: String) {

    ALL("all"),
    MENU("menu"),
    START("start")

}
