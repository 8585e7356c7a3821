/*
 * Joins the expired-dialog contract and ScopeProvider into one interface for hosts.
 */
package app.di.premium

import app.screens.ScopeProvider

public interface PremiumExpiredDialogHost : PremiumExpiredDialogContract, ScopeProvider
