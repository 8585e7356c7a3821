// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

/** Tutorial reports. These defaults drop them (PluginApi's sends a step's end to the analytics). */
interface ICoreTutorialApi {
    fun reportStepStarted(stepName: TutorialStepName, additionalParams: Set<Any>) {}
    fun reportStepCompleted(
        stepName: TutorialStepName,
        completionSuccess: Boolean,
        time: com.garvolor.common.time.Duration,
        additionalParams: Set<Any>,
    ) {}
}
