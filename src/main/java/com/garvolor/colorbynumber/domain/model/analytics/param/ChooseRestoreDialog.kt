package com.garvolor.colorbynumber.domain.model.analytics.param

/**
 * The choice made in the delete picture dialog (remove the item or keep the draft); rawValue is
 * the reported string.
 */
enum class ChooseRestoreDialog(val rawValue: String) {
    RemoveItem("Remove_Item"),
    RestoreDraft("Restore_Draft"),
}
