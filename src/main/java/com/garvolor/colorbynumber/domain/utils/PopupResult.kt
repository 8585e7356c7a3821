package com.garvolor.colorbynumber.domain.utils

/**
 * How a popup launched by IPremiumPopupManager ended: whether its action succeeded.
 */
data class PopupResult(val isSuccess: Boolean)
