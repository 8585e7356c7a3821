/*
 * Maps string and dimension keys to Android resource ids through two key-to-id maps, then reads
 * the values from the context's resources. Strings looked up by key or by id both pass through
 * formatParams.
 */
package app.domain.repository

import android.content.Context
import app.info.source.ResourceProviderLike

class ResourceProviderImpl(
    private val context: Context,
    private val keysContainer: ResourceProvider.KeysContainer,
    private val dimenKeysContainer: ResourceProvider.DimenKeysContainer
) : ResourceProviderLike {

    override fun getStringByKey(key: ResourceProvider.StringKey, vararg params: Any): String {
        // A key with no mapping throws through error instead of falling back to a default.
        val resString = context.resources.getString(
            keysContainer.keys[key] ?: error("key not found: $key")
        )
        return formatParams(resString, params)
    }

    override fun getDimen(key: ResourceProvider.DimenKey): Int {
        return context.resources.getDimensionPixelSize(
            dimenKeysContainer.keys[key] ?: error("key not found: $key")
        )
    }

    override fun getStringById(resId: Int, vararg params: Any): String {
        val resString = context.resources.getString(resId)
        return formatParams(resString, params)
    }

    // Replaces the placeholders {1}, {2}, ... with the params in order
    fun formatParams(resString: String, params: Array<out Any>): String {
        if (params.isEmpty()) return resString
        var result = resString
        // Example: "{1} of {2}" with params 3 and 10 becomes "3 of 10", and a placeholder with no
        // matching param is left as it is.
        params.forEachIndexed { index, param ->
            result = result.replace("{${index + 1}}", param.toString())
        }
        return result
    }
}
