package app.startup.data

import ads.config.AdConfig

/**
 * The test ad config a test-ads build applies instead of the server's. This build's flags
 * (ProdBuildFlags, never ready) make no test-ads build and it ships no test config, so it is
 * never asked; if it were, it fails rather than apply a config of its own making.
 */
class AdsDebugDataSource : ConfigProvider {

    override suspend fun fetchConfig(): AdConfig =
        throw IllegalStateException("No test ad config in this build")
}
