/*
 * Declares the contract for the game scene. Most state is exposed as LiveData for observers:
 * interactivity, paint, processing, grid, preview, busy, banner, booster, progress and preview
 * image. Alongside it are commands for palette selection, lifecycle, zoom, scrolling, tutorial,
 * back press and dialogs.
 */
package app.gamescene

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import app.gamescene.interactor.BoosterState
import app.gl.shader.GameSceneGLRenderer
import app.infosystem.config.BannerAlignment
import app.infosystem.config.BannerPosition
import app.screens.ScreenCloseListener
import app.ui.base.Restorable

interface GameSceneView : Restorable, ScreenCloseListener {
    fun clearCanvas()

    /**
     * Chooses an item by its object; selectColor below chooses one by its position in the list.
     */
    fun selectItem(colorItem: ColorPaletteItem)

    val rendererHost: RendererHost
    fun isInteractive(): LiveData<Boolean>
    fun isPaintEnabled(): LiveData<Boolean>

    val paletteItems: LiveData<List<ColorPaletteItem>>

    fun selectColor(index: Int)
    fun isProcessing(): LiveData<Boolean>
    fun isGridVisible(): LiveData<Boolean>
    fun isPreviewVisible(): LiveData<Boolean>
    fun isBusy(): LiveData<Boolean>
    /**
     * These three methods are lifecycle hooks that the owning screen is expected to forward.
     */
    fun onResume()
    fun onPause()
    fun onDestroyView()
    fun resetView()
    fun resetZoom()
    fun paletteView(): GameSceneGLRenderer
    fun bannerState(): LiveData<BannerAlignment>
    fun hideBanner()
    fun getBannerPosition(): LiveData<BannerPosition>
    fun showTutorial()
    fun performAction()
    fun onBackPressed()
    fun dismissDialog()

    fun notificationState(): LiveData<BoosterState>
    fun messageState(): LiveData<BoosterState>
    fun progress(): LiveData<Int>
    fun previewDrawable(): LiveData<Drawable>
    fun scrollBy(deltaX: Float, deltaY: Float)
}
