/*
 * The Boolean is a var, so anyone holding the instance can change it in place, which also changes
 * its hashCode.
 */
package com.garvolor.colorbynumber.domain.model

data class IsBaselineProfileLaunch(var value: Boolean)
