/*
 * Lists three reactions: none, popup or splash.
 */
package app.infosystem.config

enum class InfoSystemReaction {

    NONE,
    POPUP,
    SPLASH

}
