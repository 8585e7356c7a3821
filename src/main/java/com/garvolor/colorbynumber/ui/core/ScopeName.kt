package com.garvolor.colorbynumber.ui.core

/**
 * The name an activity's scope is opened under; it is kept across recreation.
 */
open class ScopeName(val value: String)

/**
 * The name before a real one is given: a chain that holds it is not initialized.
 */
object DefaultScopeName : ScopeName("undefined")
