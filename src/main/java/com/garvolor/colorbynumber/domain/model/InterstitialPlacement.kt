package com.garvolor.colorbynumber.domain.model

/**
 * The places in the app where an interstitial may be shown. rawValue is the position's name in the
 * remote and ads configs, spelled like the older generation's AdvertisingController.StateEvent
 * labels ("levelStart", "gameEndToGallery"); the four picture-completed-to-menu placements share
 * that config's one name, "pictureCompletedToMenu", so a lookup by rawValue gives the first of them.
 */
enum class InterstitialPlacement(val rawValue: String) {
    IN_GAME("inGame"),
    IN_GAME_INTERVAL("inGameInterval"),
    GAME_AFTER_START("gameAfterStart"),
    GAME_END("gameEnd"),
    GAME_END_TO_GALLERY("gameEndToGallery"),
    LEVEL_START("levelStart"),
    LEVEL_RESTART("levelRestart"),
    LEVEL_START_FROM_PAUSE("levelStartFromPause"),
    LEVEL_START_FROM_BACKGROUND_PAUSE("levelStartFromBackgroundPause"),
    LEVEL_COMPLETE("levelComplete"),
    LEVEL_POSTPONED("levelPostponed"),
    SKETCH_COLORING("sketchColoring"),
    FROM_PAUSE_POPUP_TO_GAME("fromPausePopupToGame"),
    FROM_PAUSE_POPUP_TO_MENU("fromPausePopupToMenu"),
    FROM_BACKGROUND_PAUSE_POPUP_TO_GAME("fromBackgroundPausePopupToGame"),
    FROM_BACKGROUND_PAUSE_POPUP_TO_MENU("fromBackgroundPausePopupToMenu"),
    FROM_CONTINUE_POPUP_TO_GAME("fromContinuePopupToGame"),
    FROM_CONTINUE_POPUP_TO_MENU("fromContinuePopupToMenu"),
    FROM_CONTINUE_PREVIOUS_POPUP_TO_GAME("fromContinuePreviousPopupToGame"),
    PICTURE_COMPLETED_TO_MENU_GALLERY("pictureCompletedToMenu"),
    PICTURE_COMPLETED_TO_MENU_CALENDAR("pictureCompletedToMenu"),
    PICTURE_COMPLETED_TO_MENU_MY_WORK("pictureCompletedToMenu"),
    PICTURE_COMPLETED_TO_MENU_ONE_CATEGORY("pictureCompletedToMenu"),
    PICTURE_COMPLETED_OPENED_FROM_GALLERY("pictureCompletedOpened"),
    PICTURE_COMPLETED_OPENED_FROM_CALENDAR("pictureCompletedOpened"),
    PICTURE_COMPLETED_OPENED_FROM_MY_COLLECTION("pictureCompletedOpened"),
    PICTURE_COMPLETED_OPENED_FROM_ONE_CATEGORY("pictureCompletedOpened"),
}
