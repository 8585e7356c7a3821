/*
 * Turns a picture's four preview badges into one JSON string for analytics. Each corner badge is
 * mapped through that corner's tag enum to a raw string. The four strings are then wrapped in
 * PicturePreviewTags and serialized with kotlinx.serialization's default `Json` instance.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.BottomLeftBadge
import com.garvolor.colorbynumber.domain.model.BottomRightBadge
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.TopLeftBadge
import com.garvolor.colorbynumber.domain.model.TopRightBadge
import kotlinx.serialization.json.Json

/** Encodes the four preview badges as a JSON tags string for analytics. */
fun PicturePreviewBadges.toAnalytics(): String {
    // `None` is passed on as the tag's own `none` value rather than skipped.
    val topLeft = when (topLeftBadge) {
        TopLeftBadge.Gift -> AnalyticsTopLeftTag.Gift.rawValue
        TopLeftBadge.Ad -> AnalyticsTopLeftTag.Ad.rawValue
        TopLeftBadge.Premium -> AnalyticsTopLeftTag.Premium.rawValue
        TopLeftBadge.None -> AnalyticsTopLeftTag.None.rawValue
    }
    val topRight = when (topRightBadge) {
        TopRightBadge.Like -> AnalyticsTopRightTag.Like.rawValue
        // The domain and analytics names differ here: Completed is reported as `check`, and
        // LikeAndCompleted as `like_check`.
        TopRightBadge.Completed -> AnalyticsTopRightTag.Check.rawValue
        TopRightBadge.LikeAndCompleted -> AnalyticsTopRightTag.LikeCheck.rawValue
        TopRightBadge.New -> AnalyticsTopRightTag.New.rawValue
        TopRightBadge.None -> AnalyticsTopRightTag.None.rawValue
    }
    val bottomLeft = when (bottomLeftBadge) {
        BottomLeftBadge.Easy -> AnalyticsBotLeftTag.Easy.rawValue
        BottomLeftBadge.Hard -> AnalyticsBotLeftTag.Hard.rawValue
        BottomLeftBadge.Pro -> AnalyticsBotLeftTag.Pro.rawValue
        BottomLeftBadge.None -> AnalyticsBotLeftTag.None.rawValue
    }
    // Event is matched by type with `is`, so every Event instance, whatever it holds, yields the
    // same `Event` tag string.
    val bottomRight = when (bottomRightBadge) {
        BottomRightBadge.Featured -> AnalyticsBotRightTag.Featured.rawValue
        BottomRightBadge.Special -> AnalyticsBotRightTag.Special.rawValue
        BottomRightBadge.Unique -> AnalyticsBotRightTag.Unique.rawValue
        BottomRightBadge.Mystery -> AnalyticsBotRightTag.Mystery.rawValue
        BottomRightBadge.Art -> AnalyticsBotRightTag.Art.rawValue
        BottomRightBadge.Postcard -> AnalyticsBotRightTag.Postcard.rawValue
        BottomRightBadge.Masterpiece -> AnalyticsBotRightTag.Masterpiece.rawValue
        BottomRightBadge.Popular -> AnalyticsBotRightTag.Popular.rawValue
        BottomRightBadge.Rare -> AnalyticsBotRightTag.Rare.rawValue
        is BottomRightBadge.Event -> AnalyticsBotRightTag.Event.rawValue
        BottomRightBadge.None -> AnalyticsBotRightTag.None.rawValue
    }
    // The values are passed by position in corner order. All four are plain strings, so swapping
    // arguments would mislabel corners without a compile error.
    return Json.encodeToString(
        PicturePreviewTags(topLeft, topRight, bottomLeft, bottomRight),
    )
}
