/*
 * Maps screens to weakly held fragments, which may be collected independently of the map.
 */
package app.screens

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import ru.terrakok.cicerone.Screen

class FragmentCache {

    val fragmentCache = hashMapOf<Screen, WeakReference<Fragment>>()
}
