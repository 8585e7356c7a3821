/*
 * Declares the controller contract for ad flow, and the types it uses. Most observers return flows
 * of AdResult entries, each carrying one of the payload types declared below. The remaining calls
 * are lifecycle controls and setters for count, level, last-shown time and saved state. StateEvent
 * and AdResult plug into StateStore as keys and results through their key property.
 */
package app.ads.interactor

import app.startup.data.InteractorState
import kotlinx.coroutines.flow.Flow

interface AdvertisingController {
    fun resume()
    fun observeEvents(once: Boolean): Flow<StateStore.StateEntry<AdResult, Timestamped>>
    fun observeAdStatus(once: Boolean): Flow<StateStore.StateEntry<AdResult, Countable>>
    fun observeAdsResult(once: Boolean): Flow<StateStore.StateEntry<AdResult, Countable>>
    fun observeGameState(event: StateEvent, once: Boolean): Flow<StateStore.StateEntry<AdResult, TaggedParams>>
    fun markStarted()
    fun markCompleted(event: StateEvent)
    fun pause()
    fun clearAll()
    fun clearState()
    fun init()
    fun observeShown(once: Boolean): Flow<AdResult>
    fun observeRestored(once: Boolean): Flow<AdResult>
    fun observeLevel(event: StateEvent, once: Boolean): Flow<AdResult>
    fun setCount(level: Int)
    fun setLevel(value: Int)
    fun setLastShown(value: Long)
    fun saveState(event: StateEvent, params: InteractorState, key: String)


    /**
     * Several constants share a label: the four PICTURE_COMPLETED_OPENED_* constants all give
     * "pictureCompletedOpened", and the four PICTURE_COMPLETED_TO_MENU_* constants all give
     * "pictureCompletedToMenu". Their key alone therefore does not identify the constant.
     */
    enum class StateEvent constructor(val label: String) : StateStore.StateKey {
        UNDEFINED("None"),
        LEVEL_COMPLETE("levelComplete"),
        LEVEL_START("levelStart"),
        LEVEL_POSTPONED("levelPostponed"),
        GAME_END_TO_GALLERY("gameEndToGallery"),
        FROM_CONTINUE_POPUP_TO_GAME("fromContinuePopupToGame"),
        FROM_CONTINUE_POPUP_TO_MENU("fromContinuePopupToMenu"),
        PICTURE_COMPLETED_OPENED_FROM_GALLERY("pictureCompletedOpened"),
        PICTURE_COMPLETED_OPENED_FROM_CALENDAR("pictureCompletedOpened"),
        PICTURE_COMPLETED_OPENED_FROM_MY_COLLECTION("pictureCompletedOpened"),
        PICTURE_COMPLETED_OPENED_FROM_ONE_CATEGORY("pictureCompletedOpened"),
        PICTURE_COMPLETED_TO_MENU_GALLERY("pictureCompletedToMenu"),
        PICTURE_COMPLETED_TO_MENU_CALENDAR("pictureCompletedToMenu"),
        PICTURE_COMPLETED_TO_MENU_MY_COLLECTION("pictureCompletedToMenu"),
        PICTURE_COMPLETED_TO_MENU_ONE_CATEGORY("pictureCompletedToMenu"),
        BONUS_HINT("bonusHint"),
        BONUS_BUCKET("bonusBucket");


        override val key: String
            get() = label
    }

    /**
     * Each key is the same as the constant's name; for example, SKIPPED has the key "SKIPPED".
     */
    enum class AdResult constructor(private val label: String) : StateStore.StateResult {
        SHOWN("SHOWN"),
        SKIPPED("SKIPPED"),
        RESTORED("RESTORED");

        override val key: String
            get() = label
    }

    /**
     * The payload types below are what the typed observe flows attach as params to each AdResult
     * entry.
     */
    interface Timestamped : InteractorState {
        val time: Long
    }

    interface Countable : InteractorState {
        val count: Int
    }

    /**
     * The params field nests another payload, so an entry can wrap any InteractorState under a
     * string tag.
     */
    interface TaggedParams : InteractorState {
        val key2: String
        val params: InteractorState
    }
}
