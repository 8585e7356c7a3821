package com.garvolor.common.mvvm.base.scope

/**
 * One step of a scope chain: the kind of node and the name its Toothpick scope is opened under.
 */
data class ScopeNode(
    val nodeName: NodeName?,
    val scopeName: String,
)
