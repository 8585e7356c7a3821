package com.garvolor.common.mvvm.base.scope

/**
 * The application as the root of the scope tree: the nodes every activity's chain starts with.
 */
interface IApp {

    fun getNamedNodes(): List<ScopeNode>
}
