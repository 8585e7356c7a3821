/*
 * Adds ScopeProvider to the update-required base contract for implementations.
 */
package app.ui.factories.update

import app.screens.ScopeProvider

interface UpdateRequiredViewModel : UpdateRequiredViewModelBase, ScopeProvider
