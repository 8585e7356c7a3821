/*
 * Toothpick factory for EventCategoryFragment. It creates the fragment with its no-argument
 * constructor and then fills its lateinit fields through EventCategoryFragment__MemberInjector
 * from the requesting scope. All flags are false, so each request yields a new fragment.
 */
package com.garvolor.colorbynumber.ui.event_category

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("ClassName")
class EventCategoryFragment__Factory : Factory<EventCategoryFragment> {
    /**
     * Sets viewModel, actions and imageLoader on the fragment.
     */
    private val memberInjector: MemberInjector<EventCategoryFragment> = EventCategoryFragment__MemberInjector()

    override fun createInstance(scope: Scope): EventCategoryFragment {
        val userScope = getTargetScope(scope)

        // No constructor arguments are passed, so everything the fragment needs comes from member
        // injection.
        val eventCategoryFragment = EventCategoryFragment()
        memberInjector.inject(eventCategoryFragment, userScope)
        return eventCategoryFragment
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }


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
