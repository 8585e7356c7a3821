/*
 * Tells an absent seed apart from a defined Long seed without using null.
 */
package com.garvolor.colorbynumber.domain.model

sealed class RandomizeSeed {
    data object NotDefined : RandomizeSeed()
    data class Defined(val value: Long) : RandomizeSeed()
}
