/*
 * Tab fragment for the collection tab whose root screen is HomeScreen; it adds no teardown work of
 * its own.
 */
package app.di.fragments.main

import app.screens.HomeScreen
import app.ui.base.BaseTabFragment

class MyCollectionTabFragment : BaseTabFragment() {

    override fun createRootScreen() = HomeScreen

    override fun onDestroyView() {
        // Only the base class's teardown runs here.
        super.onDestroyView()
    }

    override fun onDestroyCleanup() {
    }
}
