/*
 * Flattens game session info, progress, a time value and the optional Active and Interrupted
 * states into a Parcel. Parcel values are positional, so writeToParcel and
 * CREATOR.createFromParcel must keep the same field order. Each nested parcelable writes its own
 * fields inline and is read back through its own CREATOR. The two optional states are guarded by
 * int flags.
 */
package com.garvolor.vbplugin.data.repository.parcelize.model

import android.os.Parcel
import android.os.Parcelable

internal data class GameInfoParcelable(
    val gameSessionInfo: GameSessionInfoParcelable,
    val gameProgress: Int,
    val gameTime: Long,
    val activeGameState: GameStateParcelable.Active?,
    val interruptedGameState: GameStateParcelable.Interrupted?
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameInfoParcelable> {
            // Reads in exactly the order writeToParcel writes; a flag of 0 yields null and skips
            // reading that state.
            override fun createFromParcel(parcel: Parcel) = GameInfoParcelable(
                gameSessionInfo = GameSessionInfoParcelable.CREATOR
                    .createFromParcel(parcel),
                gameProgress = parcel.readInt(),
                gameTime = parcel.readLong(),
                activeGameState = if (parcel.readInt() == 0) null else GameStateParcelable.Active
                    .CREATOR.createFromParcel(parcel),
                interruptedGameState = if (parcel.readInt() == 0) null else GameStateParcelable.Interrupted
                    .CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<GameInfoParcelable>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Session fields go first and inline, with no length or flag, so its CREATOR must consume
        // exactly what it wrote.
        gameSessionInfo.writeToParcel(dest, flags)
        dest.writeInt(gameProgress)
        dest.writeLong(gameTime)

        // Each nullable state is preceded by a 0/1 presence flag
        if (activeGameState == null) dest.writeInt(0) else {
            // For example, an active state with no interrupted state writes 1, the active fields,
            // then 0.
            dest.writeInt(1)
            activeGameState.writeToParcel(dest, flags)
        }

        if (interruptedGameState == null) dest.writeInt(0) else {
            dest.writeInt(1)
            interruptedGameState.writeToParcel(dest, flags)
        }
    }
}
