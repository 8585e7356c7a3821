package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.detector.HintMessage
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.ISimpleFontProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers.DynamicFontProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers.FontFamily

/**
 * The good-eye praise over a coloured shape: the phrase and the player's good-eye count on a
 * plate, just above the shape (in the middle of the scene when the shape's place is not known),
 * kept inside the scene; it fades in, stays a moment, fades out and then is dismissed.
 */
class ShapeColoredPopup(
    private val screenInfoUi: IScreenInfoUi,
    private val dynamicFontProvider: DynamicFontProvider,
    private val simpleFontProvider: ISimpleFontProvider,
    private val textureProvider: ITextureProvider,
) : Group() {

    private val plate = Image(textureProvider.popupOnboardingSimple)

    fun init() {
        touchable = Touchable.disabled
        addActor(plate)
    }

    /** Shows [message] over [shapeBounds] (in the parent's coordinates); [onDismissed] runs once it is gone. */
    fun show(message: HintMessage, shapeBounds: Rectangle?, onDismissed: () -> Unit) {
        val padding = screenInfoUi.dpToPx(PADDING_DP)
        val phrase = Label(message.message, Label.LabelStyle(dynamicFontProvider.getFont(FontFamily.GOOD_EYE_MESSAGE), Color.WHITE))
        val score = Label("x${message.score}", Label.LabelStyle(dynamicFontProvider.getFont(FontFamily.GOOD_EYE_SCORE), Color.WHITE))
        addActor(phrase)
        addActor(score)

        val contentWidth = phrase.prefWidth + padding + score.prefWidth
        val contentHeight = maxOf(phrase.prefHeight, score.prefHeight)
        setSize(contentWidth + padding * 2f, contentHeight + padding * 2f)
        plate.setSize(width, height)
        phrase.setPosition(padding, (height - phrase.prefHeight) / 2f)
        score.setPosition(padding * 2f + phrase.prefWidth, (height - score.prefHeight) / 2f)

        val area = parent
        val centerX = shapeBounds?.let { it.x + it.width / 2f } ?: (area.width / 2f)
        val bottom = shapeBounds?.let { it.y + it.height + padding } ?: ((area.height - height) / 2f)
        setPosition(
            (centerX - width / 2f).coerceIn(0f, maxOf(0f, area.width - width)),
            bottom.coerceIn(0f, maxOf(0f, area.height - height)),
        )

        color.a = 0f
        addAction(
            Actions.sequence(
                Actions.fadeIn(FADE_SECONDS),
                Actions.delay(SHOW_SECONDS),
                Actions.fadeOut(FADE_SECONDS),
                Actions.run { onDismissed() },
            ),
        )
    }

    private companion object {
        const val PADDING_DP = 8f
        const val FADE_SECONDS = 0.2f
        const val SHOW_SECONDS = 1.5f
    }
}

/** The popup's end, by [id]: 5 it leaves the scene. */
class PopupDismissCallback(
    private val popup: ShapeColoredPopup,
    private val id: Int,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            5 -> popup.remove()
            else -> error("no popup step $id")
        }
    }
}
