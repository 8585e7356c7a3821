/*
 * Marker interface with no members, injected into NoAdsLeftInteractor and NoAdsLeftViewModel.
 */
package app.ui.dialogs.noadsleft

interface NoAdsLeftArguments
