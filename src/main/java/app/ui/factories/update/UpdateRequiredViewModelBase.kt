/*
 * Restorable contract for the update-required view model, declaring nothing more.
 */
package app.ui.factories.update

import app.ui.base.Restorable

interface UpdateRequiredViewModelBase : Restorable {

}
