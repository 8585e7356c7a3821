/*
 * Supplies the template screen's router by returning the injected FragmentRouter unchanged, so
 * every ITemplateFragmentRouter request shares the FragmentRouter instance the scope gives.
 */
package com.garvolor.colorbynumber.ui.template

import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import javax.inject.Provider
import templateapi.ITemplateFragmentRouter

class TemplateFragmentRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter
) : Provider<ITemplateFragmentRouter> {
    override fun get(): ITemplateFragmentRouter = fragmentRouter
}
