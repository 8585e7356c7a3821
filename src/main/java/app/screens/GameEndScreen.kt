package app.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.ui.gameend.GameEndFragment
import z.a.a.d.a.b

/**
 * Equal by imageId; each b() call builds a new fragment carrying it.
 */
data class GameEndScreen(val imageId: Long) : b() {
    override fun b(): Fragment {
        val args = GameEndFragment.Args(imageId)
        val fragment: Fragment = GameEndFragment()
        fragment.arguments = Bundle().apply { putParcelable("ARGS", args) }
        return fragment
    }
}
