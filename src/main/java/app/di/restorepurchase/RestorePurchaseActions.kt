package app.di.restorepurchase

import app.ui.base.Restorable

/**************************
 * ACTIONS
 **************************/

interface RestorePurchaseActions : Restorable
