package com.garvolor.colorbynumber.ui.core

/**
 * Marks a fragment shown as a bottom sheet; the screen tracker reports such a screen as one.
 */
interface BottomSheetMarker
