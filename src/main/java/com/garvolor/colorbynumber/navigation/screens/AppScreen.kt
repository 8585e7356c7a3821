package com.garvolor.colorbynumber.navigation.screens

import com.garvolor.colorbynumber.navigation.ScreenKey
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * A screen as the app's routers carry it: its Cicerone screen key is [ownKey]'s value, the string
 * that ExtendedRouter keeps on its backstack and that AppRouter compares with `KEY.value`.
 * The arguments a screen carries are the ones its fragment's getInstance/newInstance takes.
 */
abstract class AppScreen(protected val ownKey: ScreenKey) : SupportAppScreen() {
    init {
        screenKey = ownKey.value
    }

    override fun toString(): String = ownKey.value
}
