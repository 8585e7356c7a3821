/*
 * Reports settings changes to analytics through the core settings API. Each submit method builds
 * an AnalyticsUpdate whose key is a SettingName raw value and whose value is the new setting as a
 * string. It then attaches one Source_Screen parameter naming where the change came from, and
 * reportUpdated sends both.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsGameColoringMode
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsKey
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsUpdate
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsValue
import com.garvolor.colorbynumber.domain.model.analytics.DefaultParam
import com.garvolor.colorbynumber.domain.model.analytics.param.reportUpdated
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalytics
import com.garvolor.vbplugin.domain.core.apis.ICoreSettingsApi
import javax.inject.Inject

class SettingsAnalyticsInteractor @Inject constructor(
    private val coreSettingsApi: ICoreSettingsApi,
) : ISettingsAnalyticsInteractor {

    /**
     * Brush mode maps to Circle and tap mode maps to Tap, so the reported value names the mode
     * rather than a true or false flag.
     */
    override fun submitColoringModeChanged(source: SettingsSourceScreen, isBrushColoringModeActivated: Boolean) {
        coreSettingsApi.reportUpdated(
            update = AnalyticsUpdate(
                key = AnalyticsKey(SettingName.ColoringMode.rawValue),
                value = AnalyticsValue(
                    (if (isBrushColoringModeActivated) AnalyticsGameColoringMode.Circle else AnalyticsGameColoringMode.Tap)
                        .rawValue
                ),
            ),
            params = listOf(
                AnalyticsParam(
                    key = DefaultParam.Source_Screen.value,
                    value = source.rawValue,
                )
            )
        )
    }

    /**
     * The content type goes through toAnalytics before its raw value is taken. The source screen
     * is always Settings here, because callers do not pass one.
     */
    override fun submitContentTypeSelected(contentType: ContentType) {
        coreSettingsApi.reportUpdated(
            update = AnalyticsUpdate(
                key = AnalyticsKey(SettingName.ContentType.rawValue),
                value = AnalyticsValue(contentType.toAnalytics().rawValue),
            ),
            params = listOf(
                AnalyticsParam(
                    key = DefaultParam.Source_Screen.value,
                    value = SettingsSourceScreen.Settings.rawValue,
                )
            )
        )
    }

    /**
     * The result of toAnalytics on the background is passed to AnalyticsValue directly, without a
     * rawValue step.
     */
    override fun submitFragmentBackgroundSwitched(
        param: HighlightedShapesBackground,
        sourceScreen: SettingsSourceScreen
    ) {
        coreSettingsApi.reportUpdated(
            update = AnalyticsUpdate(
                key = AnalyticsKey(SettingName.FragmentBackground.rawValue),
                value = AnalyticsValue(param.toAnalytics()),
            ),
            params = listOf(
                AnalyticsParam(
                    key = DefaultParam.Source_Screen.value,
                    value = sourceScreen.rawValue,
                )
            )
        )
    }

    /**
     * This is the generic toggle report, and its key comes from the name passed in. Enabled maps
     * to "On" and disabled to "Off"; for example, enabled = false reports "Off".
     */
    override fun submitSettingSwitched(name: SettingName, source: SettingsSourceScreen, enabled: Boolean) {
        coreSettingsApi.reportUpdated(
            update = AnalyticsUpdate(
                key = AnalyticsKey(name.rawValue),
                value = AnalyticsValue(if (enabled) "On" else "Off"),
            ),
            params = listOf(
                AnalyticsParam(
                    key = DefaultParam.Source_Screen.value,
                    value = source.rawValue,
                )
            )
        )
    }

}
