/*
 * BannerContainer.setBanner calls onActivityStateChanged after swapping banners and updating
 * state.
 */
package app.banner.manager.container

interface RefreshListener {
    fun onActivityStateChanged()
}
