/*
 * Class with no members, taken by NoAdsLeftArgsProvider's constructor.
 */
package app.ui.dialogs.noadsleft

class NoAdsLeftModule
