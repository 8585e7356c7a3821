/*
 * Provides localized text. The app language stream follows the device language with consecutive
 * duplicates dropped. Category names are looked up in string resources under a name built from the
 * category id, and the caller's default is used when no such resource exists.
 */
package com.garvolor.colorbynumber.data.repository.localization

import android.content.Context
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import com.garvolor.colorbynumber.domain.repository.ILocalizationRepository

class LocalizationRepository @Inject constructor(
    private val context: Context,
    private val deviceService: IDeviceService
) : ILocalizationRepository {

    override val appLanguageFlow
        get() = deviceService.deviceLanguageFlow.distinctUntilChanged()

    override fun getCategoryName(categoryId: Long, defaultName: String): String {
        // For categoryId 42 this builds category_name_42, which must match a string resource name
        // in the app package.
        val categoryNameTextId = "category_name_${categoryId}"
        val stringResId = context.resources.getIdentifier(
            categoryNameTextId,
            "string",
            context.packageName
        )
        // getIdentifier returns 0 when no resource has that name, and that selects defaultName.
        return if (stringResId != 0) {
            context.getString(stringResId)
        } else {
            defaultName
        }
    }
}
