/*
 * Access modes of an image, each with the lowercase string getImageMode matches.
 */
package com.garvolor.colorbynumber.domain.model.store

enum class ImageMode(val value: String) {
    FREE("free"),
    PREMIUM("premium"),
    REWARDED("rewarded")
}
