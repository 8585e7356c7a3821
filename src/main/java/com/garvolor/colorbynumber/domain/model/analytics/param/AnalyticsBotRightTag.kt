/*
 * Internal enum of eleven tags whose rawValue is the lowercase constant name, e.g. Masterpiece
 * sends "masterpiece".
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

internal enum class AnalyticsBotRightTag(val rawValue: String) {
    Event("event"),
    Popular("popular"),
    Special("special"),
    Featured("featured"),
    Rare("rare"),
    Unique("unique"),
    Art("art"),
    Masterpiece("masterpiece"),
    Mystery("mystery"),
    Postcard("postcard"),
    None("none");
}
