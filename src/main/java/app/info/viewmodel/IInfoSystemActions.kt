package app.info.viewmodel

/**
 * itemId is the key passed to InfoSystemRepository.getProfileByKey by InfoSystemActions.
 */
interface IInfoSystemActions {
    fun onInfoBlockClicked(itemId: String)
    fun onInfoBlockShown(itemId: String)
}
