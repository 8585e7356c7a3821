package com.garvolor.common.time

/**
 * The time a picture has been in progress, under the name the gallery's arguments use.
 */
typealias TimePassed = Duration
