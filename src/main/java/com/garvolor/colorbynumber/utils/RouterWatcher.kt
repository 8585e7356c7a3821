package com.garvolor.colorbynumber.utils

/**
 * The fragment the screen tracker last saw opened: its class, whether it sits inside the tabs
 * screen, and which of the tracked screens it is.
 */
data class RouterWatcher(
    val className: Class<*>,
    val isInTabs: Boolean,
    val isGallery: Boolean,
    val isCalendar: Boolean,
    val isMyWork: Boolean,
    val isNews: Boolean,
    val isPremium: Boolean,
    val isPause: Boolean,
    val isContinueColoring: Boolean,
    val isBottomSheet: Boolean,
    val isGameStartPopup: Boolean,
    val isShop: Boolean,
    val isGameSuccessPurchasePopup: Boolean,
    val isGame: Boolean,
)
