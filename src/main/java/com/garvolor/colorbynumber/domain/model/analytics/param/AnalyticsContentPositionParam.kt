/*
 * Four content position values; each rawValue repeats its constant name exactly.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsContentPositionParam(val rawValue: String) {
    New("New"),
    ContentOrderNewPictures("ContentOrderNewPictures"),
    ContentOrder("ContentOrder"),
    Other("Other");
}
