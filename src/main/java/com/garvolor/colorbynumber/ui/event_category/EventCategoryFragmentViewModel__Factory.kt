/*
 * Toothpick factory that builds EventCategoryFragmentViewModel. It resolves the interactor,
 * date-time provider and dispatchers from the scope in constructor order, then runs
 * BaseViewModel's member injector on the new object. The flags say the result is neither a
 * singleton nor scoped, so each request builds a new view model.
 */
package com.garvolor.colorbynumber.ui.event_category

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.event_category.IEventCategoryFragmentInteractor
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("ClassName", "UNUSED_ANONYMOUS_PARAMETER")
class EventCategoryFragmentViewModel__Factory : Factory<EventCategoryFragmentViewModel> {
    /**
     * Injects the fields declared on BaseViewModel. Those fields are set only after the
     * constructor has run.
     */
    private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

    override fun createInstance(scope: Scope): EventCategoryFragmentViewModel {
        val userScope = getTargetScope(scope)
        val param1 = userScope.getInstance(IEventCategoryFragmentInteractor::class.java)
        val param2 = userScope.getInstance(IDateTimeProvider::class.java)
        val param3 = userScope.getInstance(IDispatchers::class.java)
        val eventCategoryFragmentViewModel = EventCategoryFragmentViewModel(interactor = param1, dateTimeProvider = param2, dispatchers = param3,)
        // Until this line, fields injected into the base class are still unset, so the constructor
        // must not rely on them.
        memberInjector.inject(eventCategoryFragmentViewModel, userScope)
        return eventCategoryFragmentViewModel
    }

    /**
     * Dependencies are looked up in the scope the request came from, unchanged.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }


    /**
     * All five flags below return false, so no instance is cached or tied to a scope.
     */
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
