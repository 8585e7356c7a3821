/*
 * Gives out the app's FragmentRouter wherever IHowToPlayDialogRouter is injected, so how-to-play
 * navigation goes through that router.
 */
package com.garvolor.colorbynumber.ui.dialogs.how_to_play

import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.IHowToPlayDialogRouter
import javax.inject.Inject
import javax.inject.Provider

class HowToPlayDialogRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter
) : Provider<IHowToPlayDialogRouter> {

    override fun get(): IHowToPlayDialogRouter {
        return fragmentRouter
    }

}
