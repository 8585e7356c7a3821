/*
 * A Toothpick factory that builds NoMoreBucketsDialog with its no-argument constructor and then
 * fills its injectable members from the requesting scope through
 * NoMoreBucketsDialog__MemberInjector. Those members stay unset until that second step finishes
 * inside createInstance. All annotation queries return false, and each call creates a new dialog.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_buckets

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class NoMoreBucketsDialog__Factory : Factory<NoMoreBucketsDialog> {
    private val memberInjector: MemberInjector<NoMoreBucketsDialog> =
        NoMoreBucketsDialog__MemberInjector()

    override fun createInstance(scope: Scope): NoMoreBucketsDialog {
        val targetScope = getTargetScope(scope)
        val noMoreBucketsDialog = NoMoreBucketsDialog()
        memberInjector.inject(noMoreBucketsDialog, targetScope)
        return noMoreBucketsDialog
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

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
