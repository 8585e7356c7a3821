/*
 * Backs a store-progress screen. performRestore loads through the interactor's storeRepository
 * inside scope, then either exits or routes to NoConnectionScreen depending on the result.
 * onBackPressed exits through the same router at any time.
 */
package app.di.store

import android.support.v4.media.session.MediaSessionCompat
import app.core.RequestProvider
import app.init.AppRouter
import app.screens.NoConnectionScreen
import app.ui.base.InitOnceViewModel
import k.a.a.a.y0.m.o1.N
import k.a.a.a.y0.m.o1.z0
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.MutableLiveData

class StoreProgressFragmentViewModel(
    val dispatchers: RequestProvider,
    val router: AppRouter,
    val interactor: StoreProgressInteractor,
    val arguments: Args
) : InitOnceViewModel(), StoreProgressScreen {

    override val scope: d0 = MediaSessionCompat.c0(this)
    /**
     * Only the error branch below writes to loading, passing false. A successful load leaves it
     * untouched.
     */
    override val loading = MutableLiveData<Boolean>()

    /**
     * Exits even if the load started by performRestore has not finished.
     */
    override fun onBackPressed() {
        router.exit()
    }

    // Leaves the screen once the store has loaded; otherwise shows the no-connection screen.
    override fun performRestore(restored: Boolean) {
        // The load runs in scope.z0 with dispatchers.createMaybe(). Each branch then wraps its
        // navigation in another scope.z0 block.
        scope.z0(dispatchers.createMaybe()) {
            val result = interactor.storeRepository.load()

            result.onSuccess {
                scope.z0 {
                    router.exit()
                }
            }

            result.onError {
                // Runs before loading is reset and before navigation, so both happen only after
                // this call returns.
                N(500)

                loading.m(false)

                scope.z0 {
                    router.navigateTo(NoConnectionScreen)
                }
            }
        }
    }
}
