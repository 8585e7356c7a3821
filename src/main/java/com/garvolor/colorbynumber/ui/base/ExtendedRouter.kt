package com.garvolor.colorbynumber.ui.base

import com.garvolor.colorbynumber.navigation.ScreenKey
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.Forward

/**
 * Cicerone router that also keeps the keys of the screens on its stack, so that callers can
 * check the backstack, add a screen over the current one and go back to a screen by key.
 */
open class ExtendedRouter : Router() {

    private val backstack = mutableListOf<String>()

    /** Keys of the screens on this router's stack, bottom first. */
    fun getBackstack(): List<String> = backstack.toList()

    override fun navigateTo(screen: Screen) {
        backstack.add(screen.screenKey)
        super.navigateTo(screen)
    }

    /** Adds [key] over the current screen, which stays beneath it. */
    fun navigateToWithAdd(key: Screen) {
        backstack.add(key.screenKey)
        executeCommands(ForwardWithAdd(key))
    }

    override fun newRootScreen(screen: Screen) {
        backstack.clear()
        backstack.add(screen.screenKey)
        super.newRootScreen(screen)
    }

    override fun replaceScreen(screen: Screen) {
        backstack.removeLastOrNull()
        backstack.add(screen.screenKey)
        super.replaceScreen(screen)
    }

    override fun exit() {
        backstack.removeLastOrNull()
        super.exit()
    }

    /** Goes back to the screen with [screenKey]; a null key goes back to the root. */
    fun backTo(screenKey: ScreenKey?) {
        val index = screenKey?.let { backstack.lastIndexOf(it.value).coerceAtLeast(0) } ?: 0
        while (backstack.size > index + 1) backstack.removeLast()
        super.backTo(screenKey?.let { KeyScreen(it.value) })
    }

    /** Goes back to the screen with [screenKey] and closes it too. */
    fun backToAndClose(screenKey: ScreenKey?) {
        backTo(screenKey)
        exit()
    }

    /** Goes back to the screen with [screenKey] (a null key: to the root) and opens [screen] over it. */
    fun backToAndOpen(screenKey: ScreenKey?, screen: Screen) {
        backTo(screenKey)
        navigateTo(screen)
    }

    /** Opens [screen] on top, added over the current screen rather than in its place. */
    class ForwardWithAdd(screen: Screen) : Forward(screen)

    /** A screen that stands only for its key, for Cicerone's BackTo command. */
    private class KeyScreen(key: String) : Screen() {
        init {
            screenKey = key
        }
    }
}
