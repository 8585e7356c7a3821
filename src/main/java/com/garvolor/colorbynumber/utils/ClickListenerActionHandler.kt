/*
 * An ActionHandler whose handleAction receives each ClickAction and does nothing with it.
 */
package com.garvolor.colorbynumber.utils

import actions.ActionHandler
import actions.ClickAction
import javax.inject.Inject

class ClickListenerActionHandler @Inject constructor() : ActionHandler {

    override fun handleAction(action: ClickAction) {

    }
}
