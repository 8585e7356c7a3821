package com.garvolor.colorbynumber.ui.infosystem

import com.garvolor.colorbynumber.navigation.AppNavigator

/**
 * The info system popup trigger's router: the app's navigator, which opens an info system popup
 * from any place.
 */
typealias IInfoSystemPopupTriggerRouter = AppNavigator
