package com.garvolor.colorbynumber.oilpainting.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.badlogic.gdx.backends.android.LibgdxLayoutForFragments
import com.garvolor.colorbynumber.oilpainting.R

/**
 * The views of fragment_game_scene_libgdx that the game scene uses: the libGDX board, its cover,
 * the header, the preview's frame and the finished picture, the palette with its tap hint, the
 * get-hints offer, the pinch hint arrows, the banner's place and the debug fill buttons.
 */
class GameSceneLibgdxBinding private constructor(val root: View) {
    val libgdx: LibgdxLayoutForFragments = root.findViewById(R.id.libgdx)
    val cover: View = root.findViewById(R.id.cover)
    val header: View = root.findViewById(R.id.header)
    val previewFrame: View = root.findViewById(R.id.previewFrame)
    val targetImageBg: ImageView = root.findViewById(R.id.targetImageBg)
    val targetImage: ImageView = root.findViewById(R.id.targetImage)
    val arrowUp: ImageView = root.findViewById(R.id.arrowUp)
    val arrowDown: ImageView = root.findViewById(R.id.arrowDown)
    val getHints: View = root.findViewById(R.id.getHints)
    val getHintsRippleRing: View = root.findViewById(R.id.getHintsRippleRing)
    val getHintsText: TextView = root.findViewById(R.id.getHintsText)
    val getHintsTimer: TextView = root.findViewById(R.id.getHintsTimer)
    val hintPopupText: TextView = root.findViewById(R.id.hintPopupText)
    val palette: RecyclerView = root.findViewById(R.id.palette)
    val tapHint: ImageView = root.findViewById(R.id.tapHint)
    val banner: View = root.findViewById(R.id.banner)
    val fillOne: View = root.findViewById(R.id.fillOne)
    val fillTen: View = root.findViewById(R.id.fillTen)
    val finishAll: View = root.findViewById(R.id.finishAll)

    companion object {
        fun bind(view: View): GameSceneLibgdxBinding = GameSceneLibgdxBinding(view)
    }
}
