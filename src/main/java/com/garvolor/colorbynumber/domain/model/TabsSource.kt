/*
 * Lists the tabs an image can be started from, as recorded in StartImageInfo.
 */
package com.garvolor.colorbynumber.domain.model

enum class TabsSource {
    GALLERY,
    CALENDAR,
    MY_WORK,
    NEWS,
}
