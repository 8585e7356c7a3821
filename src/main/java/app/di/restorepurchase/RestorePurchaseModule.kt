package app.di.restorepurchase

/**************************
 * MODULE
 **************************/

class RestorePurchaseModule
