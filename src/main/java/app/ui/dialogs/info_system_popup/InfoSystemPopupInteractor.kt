/*
 * Pairs the info-system repository with lazily resolved popup arguments for the view model.
 */
package app.ui.dialogs.info_system_popup

import app.infosystem.InfoSystemRepository

class InfoSystemPopupInteractor(
    val infoSystemManager: InfoSystemRepository,
    val arguments: dagger.Lazy<InfoSystemPopupArguments>
) {

}
