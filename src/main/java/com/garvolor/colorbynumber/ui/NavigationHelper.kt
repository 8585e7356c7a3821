/*
 * Records, per NavigatorHolder, which fragment last resumed with it, so a pausing fragment can
 * tell whether it still owns that holder. Entries are weak references, so a fragment that has been
 * garbage collected counts as no owner.
 */
package com.garvolor.colorbynumber.ui

import androidx.fragment.app.Fragment

import java.lang.ref.WeakReference

import javax.inject.Inject

import ru.terrakok.cicerone.NavigatorHolder

class NavigationHelper @Inject constructor() {
    private val fragmentsByHolder = hashMapOf<NavigatorHolder, WeakReference<Fragment>?>()

    /**
     * Returns true and clears the entry when nothing is recorded, the recorded fragment was
     * collected, or it is this fragment; a pause from an older fragment after a newer one resumed
     * returns false and keeps the newer record.
     */
    fun onPauseIsValid(navigatorHolder: NavigatorHolder, fragment: Fragment): Boolean {
        val currentFragmentRef = fragmentsByHolder[navigatorHolder] ?: run {
            fragmentsByHolder[navigatorHolder] = null
            null
        }
        val currentFragment = currentFragmentRef?.get()
        val result = currentFragment == null || currentFragment == fragment
        if (result) {
            fragmentsByHolder[navigatorHolder] = null
        }
        return result
    }

    fun onResume(navigatorHolder: NavigatorHolder, fragment: Fragment) {
        fragmentsByHolder[navigatorHolder] = WeakReference(fragment)
    }
}
