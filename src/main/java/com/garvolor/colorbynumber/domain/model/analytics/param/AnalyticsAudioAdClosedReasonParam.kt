/*
 * Eight closed-reason values. For all eight, including Other, rawValue equals the constant's own
 * name.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

enum class AnalyticsAudioAdClosedReasonParam(val rawValue: String) {
    AdCompleted("AdCompleted"),
    AdExpired("AdExpired"),
    UserClose("UserClose"),
    VolumeChanged("VolumeChanged"),
    UserCancel("UserCancel"),
    AdRemovedByDev("AdRemovedByDev"),
    ActivityDestroyed("ActivityDestroyed"),
    Other("Other");
}
