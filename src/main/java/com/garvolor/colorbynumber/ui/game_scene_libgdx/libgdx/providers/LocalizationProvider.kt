/*
 * Supplies the localization lazily. The first read runs LocalizationManager.initLocalization with
 * the context, then takes the device language's localization. Later reads return that same value.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers

import android.content.Context
import javax.inject.Inject
import com.garvolor.common.utils.lazyUnsafe

class LocalizationProvider @Inject constructor(
    private val context: Context
) : ILocalizationProvider {
    override val localization: ILocalization
        get() = lazyLocalization.value

    /**
     * This lambda reads lazyDefault, which is declared below. That works only because the lambda
     * runs on the first read, after construction has set both fields.
     */
    private val lazyLocalization = lazyUnsafe {
        LocalizationManager.initLocalization(context)
        lazyDefault.value
    }

    private val lazyDefault = lazyUnsafe {
        ConfigurationSettings.deviceLanguage.localization
    }
}
