/*
 * Exposes how many hints a rewarded ad grants, read by NoHintsViewModel.
 */
package app.dialog.nohints

interface NoHintsArgsSource {
    val rewardHintCount: Int
}
