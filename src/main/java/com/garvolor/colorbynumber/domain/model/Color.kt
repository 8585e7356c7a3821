/*
 * Pairs a ColorIndex with its ColorValue; equality compares both.
 */
package com.garvolor.colorbynumber.domain.model

data class Color(
    val index: ColorIndex,
    val value: ColorValue,
)
