/*
 * Content kinds with their string keys; getInfoSystemType returns null when a string matches none
 * of them.
 */
package com.garvolor.colorbynumber.domain.model.infosystem

enum class InfoSystemItemType(val value: String) {
    CUSTOM_LINK("customLink"),
    DAILY("daily"),
    EVENT("event"),
    INAPP("inapp")
}
