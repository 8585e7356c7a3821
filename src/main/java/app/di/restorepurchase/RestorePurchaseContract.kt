package app.di.restorepurchase

import app.screens.ScopeProvider

/**************************
 * CONTRACT
 **************************/

interface RestorePurchaseContract : RestorePurchaseActions, ScopeProvider
