/*
 * Groups a StateStorage and an ImageInteractor into one holder object.
 */
package app.game.context

import app.ads.interactor.StateStorage
import app.image.interactor.ImageInteractor

class GameSceneContext(
    val gameManager: StateStorage,
    val imageInteractor: ImageInteractor
)
