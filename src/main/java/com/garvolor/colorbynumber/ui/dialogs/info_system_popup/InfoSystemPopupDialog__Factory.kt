/*
 * Creates InfoSystemPopupDialog through its no-argument constructor and then fills its fields with
 * InfoSystemPopupDialog__MemberInjector. That injector sets the view model before running the base
 * dialog injector.
 */
package com.garvolor.colorbynumber.ui.dialogs.info_system_popup

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class InfoSystemPopupDialog__Factory : Factory<InfoSystemPopupDialog> {

    private val memberInjector: MemberInjector<InfoSystemPopupDialog> = InfoSystemPopupDialog__MemberInjector()

    override fun createInstance(scope: Scope): InfoSystemPopupDialog {
        val targetScope = getTargetScope(scope)
        val dialog = InfoSystemPopupDialog()

        // The target scope must bind IInfoSystemPopupDialogViewModel, otherwise injection fails.
        memberInjector.inject(dialog, targetScope)

        return dialog
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
