/*
 * Declares the restorable actions behind the revoke-consent dialog.
 */
package app.di.core

import app.ui.base.Restorable

/**************************
 * ACTIONS
 **************************/

interface RevokeGdprActions : Restorable {

    fun onRevokeConfirmed()
}
