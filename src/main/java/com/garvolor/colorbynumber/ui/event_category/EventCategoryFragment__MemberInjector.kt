/*
 * Fills EventCategoryFragment's viewModel, actions and imageLoader fields from a Toothpick scope.
 * The fragment calls this through scope.inject after onScopeCreated has installed the modules that
 * supply these types.
 */
package com.garvolor.colorbynumber.ui.event_category

import com.garvolor.colorbynumber.domain.interactor.event_category.IEventCategoryFragmentActions
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("ClassName", "DEPRECATION", "RemoveExplicitTypeArguments")
class EventCategoryFragment__MemberInjector : MemberInjector<EventCategoryFragment> {
    /**
     * Sets the three lateinit fields from the scope. Reading any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun inject(target: EventCategoryFragment, scope: Scope) {
        
            // Each field is looked up by its interface class in the scope that was passed in.
            target.viewModel = scope.getInstance<IEventCategoryFragmentViewModel>(IEventCategoryFragmentViewModel::class.java)
        
            target.actions = scope.getInstance<IEventCategoryFragmentActions>(IEventCategoryFragmentActions::class.java)
        
            target.imageLoader = scope.getInstance<IImageLoader>(IImageLoader::class.java)

        }
}
