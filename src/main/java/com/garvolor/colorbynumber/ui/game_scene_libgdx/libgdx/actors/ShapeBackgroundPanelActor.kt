/*
 * Shows a fading popup panel that holds a row of at most six background swatches, with an arrow
 * pointing at the shape-background button and a stroke and icon marking the selected swatch. After
 * init has created the child images and handed a refresh action to the game data provider,
 * setAvailableBackgrounds rebuilds the swatches and resize(CroppedRect) lays them out around the
 * button's rectangle. The selection is kept in selectedBackground and applied again after every
 * rebuild and relayout, so it can be set before the swatches exist. Calls made before init skip
 * their image work because the image fields are still null.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.BaseActor
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.setBounds
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.CroppedRect
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.height
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.width
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.IBoosterBucket
import javax.inject.Inject
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable

class ShapeBackgroundPanelActor @Inject constructor(
    private val screenInfo: IScreenInfoUi,
    internal val uiEventsProducer: IUiEventsProducer,
    private val textureProvider: ITextureProvider,
    private val gameDataProvider: IGameDataProvider,
) : BaseActor("ShapeBackgroundPanelActor"), IBoosterBucket {

    /**
     * Holds the target state rather than the current visibility: during a fade-out, isVisible
     * stays true until the action ends, but this flag is already false.
     */
    private var shown = false

    private val itemSize = screenInfo.getDimen(R.dimen.gameScene_shapeBackgroundPanel_bodyItem_size)
    private val itemMargin =
        screenInfo.getDimen(R.dimen.gameScene_shapeBackgroundPanel_bodyItem_margin)
    private val itemSpacing =
        screenInfo.getDimen(R.dimen.gameScene_shapeBackgroundPanel_bodyItem_marginBetweenItems)

    /**
     * The list order is the left-to-right display order. Each swatch image and its stroke overlay
     * are direct children of this actor.
     */
    private val items = ArrayList<BackgroundItem>()

    private var bodyImage: Image? = null
    private var arrowImage: Image? = null

    private var selectedIcon: Image? = null

    private var selectedStroke: TextureRegionDrawable? = null

    /**
     * Remembered so that a rebuild or relayout can restore the marking without the caller setting
     * it again.
     */
    private var selectedBackground: HighlightedShapesBackground? = null

    override fun init() {
        // The panel starts hidden with alpha 0, so the first showPanel fades it in from fully
        // transparent.
        isVisible = shown
        this.color.a = 0f
        this.touchable = Touchable.enabled

        val bodyImage = Image()
        addActor(bodyImage.also { this.bodyImage = it })

        val arrowImage = Image(textureProvider.shapeBackgroundArrow)
        addActor(arrowImage.also { this.arrowImage = it })

        val selectedIcon = Image(textureProvider.shapeBackgroundSelected)
        selectedIcon.isVisible = false
        addActor(selectedIcon.also { this.selectedIcon = it })

        // A single drawable is shared by every swatch stroke. Only the selected item shows it.
        selectedStroke = TextureRegionDrawable(textureProvider.shapeBackgroundSelectedStroke)

        gameDataProvider.withGameData(
            PanelRefreshAction(this, 10)
        )
    }

    override fun resize() {}

    fun resize(shapeBackgroundPos: CroppedRect) {
        // Without swatches, the panel width cannot be computed, so the panel keeps its previous
        // bounds.
        if (items.isEmpty()) return

        var x = itemMargin
        val size = itemSize
        val y = itemMargin + size
        items.forEachIndexed { index, item ->
            if (!item.image.isVisible) {
                return@forEachIndexed
            }
            // The test uses the list index, not the count of visible items. If item 0 is hidden,
            // the first visible item still gets itemSpacing added before it.
            val rect: CroppedRect = when (index) {
                INITIAL_INDEX -> {
                    CroppedRect(x, y, x + size, itemMargin)
                }
                else -> {
                    x += itemSpacing
                    CroppedRect(x, y, x + size, itemMargin)
                }
            }

            item.image.setBounds(rect)
            item.stroke.setBounds(rect)

            // This adds back the spacing already applied, so x ends at the item's right edge.
            // Example: with itemMargin 8, size 40 and itemSpacing 4, three items span 8–48, 52–92
            // and 96–136, so x becomes 136 and the panel width becomes 144.
            x += rect.width() + (rect.left - x)
        }

        val itemsPanelWidth = x + itemMargin
        val itemsPanelHeight = itemMargin * 2 + itemSize

        val bodyPos = screenInfo.shapeBackgroundPanelBodyPos
        val arrowPos = screenInfo.shapeBackgroundPanelArrowPos

        // Centres the panel over the button's rectangle but keeps it from going past the left
        // edge. Example: a button at left 20 with width 40 has its centre at 40, so a panel 144
        // wide gives 40−72 = −32, which is clamped to 0.
        val panelMinX = shapeBackgroundPos.left + (shapeBackgroundPos.width() / 2f) - (itemsPanelWidth / 2f)
        val panelX = panelMinX.coerceAtLeast(0f)
        val panelY = bodyPos.top - itemsPanelHeight
        val panelWidth = itemsPanelWidth
        // The height reaches up to the arrow's top, so the arrow sits above the swatch body inside
        // the panel's bounds.
        val panelHeight = arrowPos.top - panelY
        setBounds(
            panelX,
            panelY,
            panelWidth,
            panelHeight,
        )

        val arrowWidth = arrowPos.width()
        val arrowHeight = arrowPos.height()
        // The arrow is placed in panel-local coordinates and stays centred on the button even when
        // the panel is clamped. In the example above, an arrow 20 wide lands at 40−10−0 = 30.
        val arrowX = shapeBackgroundPos.left + (shapeBackgroundPos.width() / 2f) - (arrowWidth / 2f) - panelX
        val arrowY = panelHeight - arrowPos.height() - 1
        arrowImage?.setBounds(arrowX, arrowY, arrowWidth, arrowHeight)

        bodyImage?.setSize(panelWidth, itemsPanelHeight)
        bodyImage?.setNinePatchDrawableSimple(textureProvider.shapeBackgroundBody, 0.5f, 0.5f)

        selectedIcon?.setBounds(screenInfo.shapeBackgroundSelectedIconPos)

        selectedBackground?.let {
            setSelectedShapeBackground(it)
        }
    }

    fun showPanel() {
        if (shown) {
            return
        }
        shown = true
        isVisible = true
        // Clearing actions cancels a fade-out still in progress. Otherwise its trailing
        // visible(false) would hide the panel that has just been shown.
        this.clearActions()
        this.addAction(Actions.alpha(1f, 0.1f, Interpolation.fade))
    }

    fun hidePanel() {
        if (!shown) {
            return
        }
        shown = false
        this.clearActions()
        this.addAction(
            Actions.sequence(
                Actions.alpha(0f, 0.1f, Interpolation.fade),
                Actions.visible(false),
            )
        )
    }

    /**
     * Old swatches are detached and clear() drops their listeners and actions before new ones are
     * made from the first six entries. A background listed twice produces two swatches.
     */
    fun setAvailableBackgrounds(availableBackgrounds: List<HighlightedShapesBackground>) {
        items.forEach {
            it.image.clear()
            it.image.remove()
            it.stroke.remove()
        }
        items.clear()

        availableBackgrounds.take(6).forEach { availableBackground ->

            val region = when (availableBackground) {
                HighlightedShapesBackground.GrayWhiteChess -> textureProvider.shapeBackgroundGreyWhiteChess
                HighlightedShapesBackground.BlueWhiteChess -> textureProvider.shapeBackgroundBlueWhiteChess
                HighlightedShapesBackground.GrayWhiteChessOld -> textureProvider.shapeBackgroundGreyWhiteChessOld
                HighlightedShapesBackground.BlueWhiteChessOld -> textureProvider.shapeBackgroundBlueWhiteChessOld
                HighlightedShapesBackground.White -> textureProvider.shapeBackgroundWhite
                HighlightedShapesBackground.Gray -> textureProvider.shapeBackgroundGrey
                HighlightedShapesBackground.GreenWhiteChess -> textureProvider.shapeBackgroundGreenWhiteChess
                HighlightedShapesBackground.PinkWhiteChess -> textureProvider.shapeBackgroundPinkWhiteChess
                HighlightedShapesBackground.VioletWhiteChess -> textureProvider.shapeBackgroundVioletWhiteChess
            }

            val item = BackgroundItem(
                image = Image(region),
                stroke = Image(),
                background = availableBackground
            )

            addActor(item.image)
            // The stroke is added after the image, so it draws on top. It takes no touches, so
            // clicks reach the swatch image below.
            addActor(item.stroke)
            item.stroke.touchable = Touchable.disabled

            item.image.addListener(
                BackgroundClickListener(
                    selectedActor = item.image,
                    panelActor = this,
                    selectedBackground = availableBackground
                )
            )

            items.add(item)
        }

        // The icon was added before the swatches, so it must be brought forward to stay above
        // them.
        selectedIcon?.toFront()

        resize()

        selectedBackground?.let {
            setSelectedShapeBackground(it)
        }
    }

    fun setSelectedShapeBackground(selectedBackground: HighlightedShapesBackground) {
        this.selectedBackground = selectedBackground
        // Set once, so the icon is never hidden for a moment: when nothing matches it is hidden.
        selectedIcon?.isVisible = items.any { it.background == selectedBackground }
        // The icon's x follows the matching swatch. If several swatches match, the last one in the
        // list sets its position.
        items.forEach { item ->
            when (item.background == selectedBackground) {
                true -> {
                    item.stroke.setDrawable(selectedStroke)
                    selectedIcon?.setX(item.image.x + screenInfo.shapeBackgroundSelectedIconPos.left)
                }
                false -> {
                    item.stroke.setDrawable(null)
                }
            }
        }

    }

    override fun dispose() {}

    /**
     * Links a swatch image, its stroke overlay and the background value used to match the
     * selection.
     */
    private data class BackgroundItem(
        val image: Image,
        val stroke: Image,
        val background: HighlightedShapesBackground,
    )

    private companion object {
        /**
         * The first item gets no leading itemSpacing, only the outer itemMargin.
         */
        const val INITIAL_INDEX = 0
    }
}
