/*
 * Subscribes to the repository's store flow and hands each emitted value to a
 * StartupFlowCollector.
 */
package app.startup

internal class StartupDataCollector(
    val interactor: StartupInteractor,
) {
    suspend fun collectStartupData() {
        interactor.storeRepository.getStore()
            .collect(StartupFlowCollector(this))
    }
}
