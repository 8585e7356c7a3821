package com.garvolor.colorbynumber.domain.model.purchase

/** Outcome of "restore purchases" from the settings, shown in the restore dialog. */
enum class RestorePurchaseState {
    Restored,
    NothingToRestore,
    Failed,
}
