package app.di.restorepurchase

/**************************
 * INTERACTOR
 **************************/

class RestorePurchaseInteractor(private val arguments: t.a<RestorePurchaseListener>)
