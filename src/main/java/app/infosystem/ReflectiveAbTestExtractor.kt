/*
 * Reads by reflection the config field named by each abTests key and pairs the entry's value with
 * that field's string form.
 */
package app.infosystem

import app.infosystem.config.RemoteConfig

class ReflectiveAbTestExtractor : AbTestExtractor {

	override fun extract(configModel: RemoteConfig) = mutableListOf<Pair<String, String>>().apply {
		configModel.abTests?.entries?.forEach {
			try {
				// A key with no declared field throws here, and that entry is skipped.
				val field = configModel::class.java.getDeclaredField(it.key)
				field.isAccessible = true
				add(Pair(it.value, field.get(configModel).toString()))
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}
}
