/*
 * An integer width and height pair that AdSizeResolver returns as the banner size.
 */
package ads.config.banner

data class CGSize(
        val width: Int,
        val height: Int,
)
