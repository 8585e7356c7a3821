/*
 * Bundles the view model, controller interactor, activity lifecycle service and permission result
 * handler into one holder that javax.inject builds through its annotated constructor, so all four
 * arrive through a single injection.
 */
package com.garvolor.common.mvvm.base.activity

import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService
import api.IPermissionResultHandler
import controller.IControllerInteractor
import controller.IViewModel
import javax.inject.Inject

class ActivityInjector {

    class InjectsBase @Inject constructor(
        val viewModel: IViewModel,
        val controllerInteractor: IControllerInteractor,
        val activityLifecycleService: IActivityLifecycleService,
        val permissionResultHandler: IPermissionResultHandler
    )
}
