package com.garvolor.common.mvvm.base.scope

/**
 * Names the kind of a node in the scope tree (an app part, an activity or a screen).
 */
interface NodeName
