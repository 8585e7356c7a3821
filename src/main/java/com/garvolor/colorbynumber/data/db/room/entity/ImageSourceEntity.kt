/*
 * Gives each image source a fixed Int code in value, apart from its declaration order.
 */
package com.garvolor.colorbynumber.data.db.room.entity

enum class ImageSourceEntity(val value: Int) {
    FACEBOOK(0),
    INSTAGRAM(1),
    FACEBOOK_MESSENGER(2),
    GIFT(3)
}
