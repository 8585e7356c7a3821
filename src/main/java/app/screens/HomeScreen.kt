/*
 * Cicerone screen that creates a new MyCollectionFragment per call and passes an empty Bundle as
 * the Parcelable under "ARGS".
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.di.fragments.main.MyCollectionFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

object HomeScreen : SupportAppScreen() {

    override fun getFragment(): Fragment {
        val fragment = MyCollectionFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("ARGS", Bundle())
        }
        return fragment
    }
}
