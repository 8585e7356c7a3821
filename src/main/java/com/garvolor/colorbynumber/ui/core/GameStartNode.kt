package com.garvolor.colorbynumber.ui.core

import com.garvolor.common.mvvm.base.scope.NodeName

/**
 * Node names of the screens; a screen's scope name is built from its node's name.
 */
enum class GameStartNode : NodeName {
    AD_BREAK,
    CALENDAR,
    CALENDAR_TAB,
    COMPLETED,
    ALERT_DIALOG,
    DELETE_IMAGE_DIALOG,
    RESTORE_PURCHASE_DIALOG,
    SOMETHING_WENT_WRONG_DIALOG,
    NO_CONNECTION_DIALOG,
    DIFFICULTY_SELECTOR_POPUP,
    EVENT_CATEGORY,
    GAME_END_REWARDS,
    GAME_PAUSE_POPUP,
    GAME_SCENE,
    GAME_SCOPE,
    GAME_START_POPUP,
    HOW_TO_PLAY_DIALOG,
    GALLERY,
    GALLERY_TAB,
    MY_WORK,
    MY_WORK_TAB,
    NEWS,
    PREMIUM_DIALOG,
    PREMIUM_EXPIRED_DIALOG,
    RATE_APP_POPUP,
    SETTINGS,
    SETTINGS_CONTAINER,
    SHOP_SCREEN,
    SHOP_TAB,
    SKETCH_COLORING_WELL_DONE,
    STATISTICS_DIALOG,
    SUCCESS_PURCHASE_POPUP,
    TABS,
    TUTORIAL_LIKES,
}
