/*
 * Header sides, each keyed by the string getInfoSystemHeaderPosition compares against; any
 * unmatched string becomes RIGHT.
 */
package com.garvolor.colorbynumber.domain.model.infosystem

enum class InfoSystemHeaderPosition(val value: String) {
    LEFT("left"),
    RIGHT("right"),
}
