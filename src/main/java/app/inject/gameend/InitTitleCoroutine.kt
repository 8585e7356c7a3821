/*
 * Copies the label of the parent screen into the title LiveData.
 */
package app.inject.gameend

internal suspend fun GameEndFragmentViewModel.initTitle() {
    titleLiveData.value = parentScreenProvider.label
}
