/*
 * Joins the store-progress contract with ScopeProvider; StoreProgressFragmentViewModel implements
 * it.
 */
package app.di.store

import app.screens.ScopeProvider

interface StoreProgressScreen : StoreProgressContract, ScopeProvider
