/*
 * Cicerone screen that opens OneCategoryFragment for one category and puts its id into Args under
 * ARGS.
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.onecategory.OneCategoryFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * The id is a non-null Long here, unlike in the gallery screens, and screens compare by instance
 * because this is not a data class.
 */
class OneCategoryScreen(private val categoryId: Long) : SupportAppScreen() {

    override fun getFragment(): Fragment {
        val args = OneCategoryFragment.Args(categoryId)
        val fragment: Fragment = OneCategoryFragment()
        val bundle = Bundle()
        bundle.putParcelable("ARGS", args)
        fragment.arguments = bundle
        return fragment
    }
}
