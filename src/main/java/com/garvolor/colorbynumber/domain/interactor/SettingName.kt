package com.garvolor.colorbynumber.domain.interactor

/**
 * A setting as reported to analytics by [ISettingsAnalyticsInteractor]; [rawValue] is the
 * analytics key sent.
 */
enum class SettingName(val rawValue: String) {
    ColoringMode("Coloring_Mode"),
    ContentType("Content_Type"),
    FragmentBackground("Fragment_Background"),
}
