/*
 * Update-required view model with no restore work; it only exposes its lifecycle-bound scope.
 */
package app.ui.factories.update

import androidx.lifecycle.viewModelScope
import app.ui.base.InitOnceViewModel
import javax.inject.Inject

class UpdateRequiredViewModelImpl @Inject constructor(
    interactor: UpdateRequiredArgsHolder,
    private val arguments: UpdateRequiredBase
) : InitOnceViewModel(), UpdateRequiredViewModel {

    /**
     * Cancelled when the view model is cleared.
     */
    override val scope = viewModelScope

    override fun performRestore(restored: Boolean) {
    }
}
