/*
 * Creates a DeleteImageDialog with its no-argument constructor and runs
 * DeleteImageDialog__MemberInjector on it straight away, so the base dialog members and the view
 * model are set before the instance is returned. Every flag is false, so each request builds a new
 * dialog.
 */
package com.garvolor.colorbynumber.ui.dialogs.delete_image

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class DeleteImageDialog__Factory : Factory<DeleteImageDialog> {
    private val memberInjector: MemberInjector<DeleteImageDialog> =
        DeleteImageDialog__MemberInjector()

    override fun createInstance(scope: Scope): DeleteImageDialog {
        val targetScope = getTargetScope(scope)
        val screen = DeleteImageDialog()
        memberInjector.inject(screen, targetScope)
        return screen
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false
}
