/*
 * Lists an adapter's states, covering load results and prebid and waterfall steps.
 */
package ads.mediation.loader.core

enum class AdapterState {
    idle,
    loading,
    loadingSuccess,
    loadingFailed,
    prebidBidsLoading,
    iterationProcessingStart,
    iterationProcessing,
    prebidAdLoading,
    waterfallLineitemLoading
}
