/*
 * Resolves string and dimension resources from abstract keys. Each key is mapped to an Android
 * resource id through the injected key containers and then read from the context's resources.
 * String results also have numbered placeholders filled in from the call's arguments.
 */
package com.garvolor.colorbynumber.data.repository

import android.content.Context
import com.garvolor.colorbynumber.domain.data.DimenKey
import com.garvolor.colorbynumber.domain.data.DimenKeysContainer
import com.garvolor.colorbynumber.domain.data.IStringKey
import com.garvolor.colorbynumber.domain.data.KeysContainer
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.data.IResourceProvider

class ResourceProvider @Inject constructor(
    private val context: Context,
    private val keysContainer: KeysContainer,
    private val dimenKeysContainer: DimenKeysContainer
) : IResourceProvider {

    /**
     * A key with no entry in keysContainer makes error() throw IllegalStateException; no fallback
     * text is returned.
     */
    override fun getStringByKey(key: IStringKey, vararg params: Any): String =
        context.resources.getString(
            keysContainer.keys[key] ?: error("key not found: $key")
        ).applyPlaceholders(params)

    override fun getStringByKey(key: Int, vararg params: Any) =
        context.resources.getString(key).applyPlaceholders(params)

    // Replaces "{1}", "{2}", ... with the params in order.
    private fun String.applyPlaceholders(params: Array<out Any>): String {
        return if (params.isEmpty()) {
            this
        } else {
            var result = this
            // Each param replaces every occurrence of its 1-based marker. For example, "{1} of
            // {2}" with params 3 and 10 becomes "3 of 10".
            params.forEachIndexed { index, value ->
                result = result.replace("{${index + 1}}", value.toString())
            }
            result
        }
    }

    /**
     * getDimensionPixelSize converts the dimension to whole pixels for the current display. A
     * missing key fails the same way as in getStringByKey.
     */
    override fun getDimenByKey(key: DimenKey): Int =
        context.resources.getDimensionPixelSize(
            dimenKeysContainer.keys[key] ?: error("key not found: $key")
        )
}
