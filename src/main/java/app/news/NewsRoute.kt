/*
 * Tab container whose root screen is ProfileScreen.root; onDestroyView only calls the superclass.
 */
package app.news

import app.screens.ProfileScreen
import app.ui.base.BaseTabFragment

class NewsRoute : BaseTabFragment() {
    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun createRootScreen(): z.a.a.d.a.b {
        return ProfileScreen.root
    }
}
