package com.garvolor.colorbynumber.ui.dialogs.how_to_play

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.interactor.dialogs.IHowToPlayDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IHowToPlayDialogRouter
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.view_model.IViewModelInitializer
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick
import toothpick.config.Module

/** The how-to-play dialog's scope as its module fills it: the view model, and done closing the dialog. */
@RunWith(RobolectricTestRunner::class)
class HowToPlayDialogModuleTest {

    @Test
    fun moduleGivesTheStoredViewModelAndDoneClosesTheDialog() {
        val app = RuntimeEnvironment.getApplication() as App
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment().apply { arguments = HowToPlayDialogArgs().toBundle() }
        activity.supportFragmentManager.beginTransaction().add(fragment, "howToPlay").commitNow()

        var closed = 0
        val scope = Toothpick.openScopes(app.appScope.name, "HowToPlayDialogModuleTest")
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(fragment)
        scope.installModules(ViewModelFactoryModule(), object : Module() {
            init {
                bind(IFragmentInteractorParams::class.java).toInstance(object : IFragmentInteractorParams {
                    override val coroutineScope = CoroutineScope(Dispatchers.Unconfined)
                    override val screenKey = "HowToPlay"
                })
                bind(IHowToPlayDialogRouter::class.java).toInstance(object : IHowToPlayDialogRouter {
                    override suspend fun closeFragment() { closed++ }
                })
            }
        })

        val viewModel = scope.getInstance(IViewModelInitializer::class.java, "ViewModelFactory")
        assertSame(ViewModelProvider(fragment)[HowToPlayDialogViewModel::class.java], viewModel)

        scope.getInstance(IHowToPlayDialogInteractor::class.java).onDoneClicked()
        assertEquals(1, closed)
        Toothpick.closeScope(scope.name)
    }
}
