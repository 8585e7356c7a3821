/*
 * Keeps per-type interactor state across Bundle save and restore. Holders register under a type.
 * restoreState loads parcelables into a pending map and pushes them to the registered holders. A
 * holder that registers later receives its pending state at registration. onSaveInstanceState
 * writes each holder's current state under a prefixed key.
 */
package app.base

import android.os.Bundle
import android.os.Parcelable
import app.startup.data.InteractorHost
import app.startup.data.InteractorHost.InteractorHolder
import app.startup.data.InteractorHost.InteractorType
import app.startup.data.InteractorState
import java.util.WeakHashMap

class SavedStateRegistry :
    InteractorHost,
    InstanceStateSaver {

    /**
     * Weak keys let a holder drop out of saving once nothing else references it.
     */
    val stateHolderKeys = WeakHashMap<InteractorHolder<*>, InteractorType>()
    val savedStates = HashMap<InteractorType, InteractorState>()

    override fun <T : InteractorState> registerInteractor(
        type: InteractorType,
        holder: InteractorHolder<T>
    ) {
        stateHolderKeys[holder] = type

        restoreHolder(type, holder)
    }

    override fun restoreState(
        savedInstanceState: Bundle?
    ) {
        // A null bundle, or a type with no saved entry, leaves that type's pending entry
        // unchanged.
        for (key in InteractorType.values()) {
             savedInstanceState
                ?.getParcelable<Parcelable>(SAVED_STATE_PREFIX + key.name)
                ?.let { state -> savedStates[key] = state as InteractorState }
        }

        for ((holder, key) in stateHolderKeys) {
            restoreHolder(key, holder)
        }
    }

    // Hands a pending restored state to the holder once, then forgets it.
    fun <T : InteractorState> restoreHolder(
        key: InteractorType,
        holder: InteractorHolder<T>
    ) {
        if (savedStates.containsKey(key)) {
            holder.dispatch(savedStates[key] as T)

            savedStates.remove(key)
        }
    }

    override fun onSaveInstanceState(
        outState: Bundle
    ) {
        // Pending states that no holder has claimed yet are discarded before saving.
        savedStates.clear()

        for ((holder, key) in stateHolderKeys) {
            val outKey = SAVED_STATE_PREFIX + key.adType
            outState.putParcelable(outKey, holder.getState() as Parcelable)
        }
    }

    companion object {
        private const val SAVED_STATE_PREFIX = "SAVED_STATE_PREFIX_"
    }

}
