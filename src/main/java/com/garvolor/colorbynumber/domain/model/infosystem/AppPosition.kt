/*
 * App positions, each carrying the string that getAppPosition compares against to pick it.
 */
package com.garvolor.colorbynumber.domain.model.infosystem

enum class AppPosition(val value: String) {
    ALL("all"),
    MENU("menu"),
    START("start")
}
