package com.garvolor.common.mvvm.base.scope

import toothpick.Scope
import toothpick.Toothpick

/**
 * Opens and closes the Toothpick scopes of the app, its activities and screens. A chain of named
 * nodes maps to nested scopes, root first, each opened under its node's scope name.
 */
object ScopeManager {

    /**
     * Opens every scope of the chain that is not open yet and returns the last one. When that last
     * scope is new, modulesProvider installs its bindings and startUpBlock then starts it. When it
     * is already open (a screen recreated with its saved scope name), only modulesProvider runs,
     * so the new screen instance is bound and injected again while its interactors keep running.
     */
    fun open(
        namedNodes: List<ScopeNode>,
        modulesProvider: (Scope) -> Unit,
        startUpBlock: (Scope) -> Unit,
    ): Scope {
        val names: Array<Any> = namedNodes.map { it.scopeName }.toTypedArray()
        val isNew = !Toothpick.isScopeOpen(names.last())
        val scope = Toothpick.openScopes(*names)
        modulesProvider(scope)
        if (isNew) {
            startUpBlock(scope)
        }
        return scope
    }

    /**
     * Closes the scope and, with it, every scope opened below it.
     */
    fun close(scope: Scope) {
        Toothpick.closeScope(scope.name)
    }
}
