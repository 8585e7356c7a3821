package com.garvolor.colorbynumber.domain.interactor

/**
 * A user action the likes tutorial reacts to while it is active (emitted by
 * [ITutorialLikesInteractor.tutorialActionsFlow]).
 */
sealed class TutorialAction {
    /** A picture was added to the favorites. */
    data object ImageAddedToFavorite : TutorialAction()

    /** The gallery's long-tap mode was turned on. */
    data object GalleryImageLongTapModeEnabled : TutorialAction()
}
