/*
 * Builds FileSystemApi for the Toothpick injector by pulling a Context from the scope the factory
 * is asked on.
 */
package com.garvolor.colorbynumber.data.fs

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class FileSystemApi__Factory : Factory<FileSystemApi> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): FileSystemApi {
        val targetScope = getTargetScope(scope)
        val context = targetScope.getInstance(Context::class.java) as Context
        return FileSystemApi(context)
    }

    /**
     * Every annotation flag is false, so the injector ties FileSystemApi to no scope and creates a
     * fresh instance on each request.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
