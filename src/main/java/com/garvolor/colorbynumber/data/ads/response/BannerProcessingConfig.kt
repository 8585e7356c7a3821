/*
 * Holds banner timing and behaviour settings behind the ProcessingConfig interface, with Moshi
 * generating its JSON adapter. The three Float intervals must come from JSON, while the flags and
 * sdkInitTimeout use the defaults shown when their keys are absent.
 */
package com.garvolor.colorbynumber.data.ads.response

import ads.config.ProcessingConfig
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BannerProcessingConfig(
    public override val showInterval: Float,
    public override val preloadInterval: Float,
    public override val reloadDelay: Float,
    public override val shownTimeCountsOnlyIfVisible: Boolean = false,
    public override val postponePreloadUntilVisible: Boolean = false,
    public override val hideIfAppInactive: Boolean = true,
    public override val hideIfOverlapped: Boolean = true,
    public override val onClickSwitchToNext: Boolean = true,
    public override val onClickRemoveCurrent: Boolean = true,
    public override val sdkInitTimeout: Float = 0F,
) : ProcessingConfig
