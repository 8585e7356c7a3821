package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers

import android.content.Context
import android.os.Build
import com.garvolor.colorbynumber.domain.model.Lang
import java.util.Locale

/** The scene's texts in one language: the language (its fonts depend on it) and its strings. */
interface ILocalization {
    val language: Lang

    /** The string [resId] in this language, its format filled with [formatArgs]. */
    fun getString(resId: Int, vararg formatArgs: Any): String
}

/** Gives the scene's classes the texts in the device's language ([LocalizationProvider]). */
interface ILocalizationProvider {
    val localization: ILocalization

    /** The string [resId] (a numbered phrase, for example) with [number] in its format. */
    fun getLocalizedString(resId: Int, number: Int): String = localization.getString(resId, number)
}

/** The app's strings as resolved by [context] (its configuration's locale). */
class ContextLocalization(private val context: Context, private val locale: Locale) : ILocalization {
    override val language: Lang = Lang(locale.language)

    override fun getString(resId: Int, vararg formatArgs: Any): String =
        context.resources.getString(resId, *formatArgs)
}

/** The device's language as the scene reads it ([LocalizationManager.initLocalization] sets it). */
class DeviceLanguage(val localization: ILocalization)

/** The device settings the scene's texts follow. */
object ConfigurationSettings {
    @Volatile
    lateinit var deviceLanguage: DeviceLanguage
}

/** Reads the device's language from an Android context for the scene's texts. */
object LocalizationManager {
    fun initLocalization(context: Context) {
        val configuration = context.resources.configuration
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales.get(0)
        } else {
            @Suppress("DEPRECATION")
            configuration.locale
        } ?: Locale.getDefault()
        ConfigurationSettings.deviceLanguage = DeviceLanguage(ContextLocalization(context, locale))
    }
}
