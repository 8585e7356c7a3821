/*
 * Stores one optional color per shape id in an array that can be used only while active. init or
 * copyFrom sets it up and activates it. reset deactivates it, after which getColor and setColor
 * throw until it is set up again.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.logger.Logger

class CurrentColorContainer () {
    var shapesCount: Int = 0
        private set

    var active: Boolean = true
    var colors = emptyArray<Int?>()

    fun init(shapesCount: Int): CurrentColorContainer {
        this.active = true
        this.shapesCount = shapesCount
        // One extra slot lets ids 0 through shapesCount all fit; for example, init(3) makes four
        // null slots.
        colors = Array<Int?>(shapesCount + 1) {null}
        return this
    }

    fun getColor(shapeId: ShapeId): ColorValue {
        // An id outside 0..shapesCount throws ArrayIndexOutOfBoundsException here, before the
        // active check runs.
        val color = colors[shapeId.value]
        if (this.active && color != null) {
            return ColorValue(color)
        } else {
            Logger.log("active: ${active}")
            Logger.log("shapesCount: ${shapesCount}")
            Logger.log("shapeId: ${shapeId}")
            // Before throwing, logs the whole array in lines of 100 entries, whether the container
            // is inactive or the slot is unset.
            for (currentColors in colors.toList().chunked(100)) {
                Logger.log("currentColors: ${currentColors}")
            }
            throw IllegalStateException()
        }
    }

    fun setColor(shapeId: ShapeId, color: ColorValue) {
        if (!active) throw IllegalStateException()

        colors[shapeId.value] = color.value
    }

    fun copyFrom(container: CurrentColorContainer) {
        active = true
        shapesCount = container.shapesCount
        colors = arrayOfNulls<Int>(shapesCount + 1)
        // Copies shapesCount + 1 slots into a new array, so later writes to either container leave
        // the other unchanged.
        System.arraycopy(container.colors, 0, colors, 0, shapesCount + 1)
    }

    fun reset() {
        // The stored colors stay in place; only the flag changes.
        active = false
    }
}
