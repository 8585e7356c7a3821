/*
 * Suspending init step that only hands off to performInitStep on the view model.
 */
package app.gamescene

internal suspend fun innerInit14(vm: GameSceneViewModel) {
    vm.performInitStep()
}
