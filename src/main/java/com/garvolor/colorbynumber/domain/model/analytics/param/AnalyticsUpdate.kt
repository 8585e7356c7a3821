package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.vbplugin.domain.core.apis.ICoreSettingsApi

/** The analytics key of a reported setting. */
data class AnalyticsKey(val value: String)

/** The analytics value of a reported setting. */
data class AnalyticsValue(val value: String)

/** One setting update as reported to analytics: which setting and its new value. */
data class AnalyticsUpdate(
    val key: AnalyticsKey,
    val value: AnalyticsValue,
)

/** Reports a setting [update] with its extra [params] through the plugin's settings API. */
fun ICoreSettingsApi.reportUpdated(update: AnalyticsUpdate, params: List<AnalyticsParam>) =
    reportUpdated(update, params)
