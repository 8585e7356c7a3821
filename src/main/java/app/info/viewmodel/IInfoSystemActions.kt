package app.info.viewmodel

import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemId
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItem

/**
 * itemId is the key passed to InfoSystemRepository.getProfileByKey by InfoSystemActions.
 * The info system keeps its per-item state under the placement id, so that is the key.
 */
interface IInfoSystemActions {
    fun onInfoBlockClicked(itemId: String)
    fun onInfoBlockShown(itemId: String)

    fun onInfoBlockClicked(item: InfoSystemItem)
    fun onInfoBlockShown(item: InfoSystemItem)
    fun onInfoBlockClicked(id: InfoSystemId)
    fun onInfoBlockShown(id: InfoSystemId)
}
