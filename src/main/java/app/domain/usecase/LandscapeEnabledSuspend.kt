/*
 * Each invocation reads the settings store's landscape flag and emits it once into the given
 * collector.
 */
package app.domain.usecase

import kotlinx.coroutines.flow.FlowCollector

internal class LandscapeEnabledSuspend(
    private val useCase: LandscapeEnabledUseCase,
) {

    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(useCase.settingsRepository.isLandscapeEnabled())
    }
}
