/*
 * Contract for turning a remote config into string pairs.
 */
package app.infosystem

import app.infosystem.config.RemoteConfig

interface AbTestExtractor {
	fun extract(configModel : RemoteConfig) : List<Pair<String, String>>
}
