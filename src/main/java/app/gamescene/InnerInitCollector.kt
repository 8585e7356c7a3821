/*
 * Debounces palette hint events: each event cancels the pending hint timer, and a true event
 * schedules showPaletteHint on the view model scope after a delay.
 */
package app.gamescene

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

suspend fun InnerInitCollector(viewModel: GameSceneViewModel) {
    var job: Job? = null
    viewModel.paletteHintEvent.consumeAsFlow().collect { showHint ->
        job?.apply {
            cancel()
            // Waiting for the cancellation to finish keeps at most one hint timer alive.
            join()
        }
        if (showHint) {
            job = viewModel.viewModelScope.launch {
                //Delay before palette hint shows
                delay(20000L)
                viewModel.showPaletteHint()
            }
        }
    }
}
