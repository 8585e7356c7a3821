/*
 * The two device categories that AdSizeResolver uses to pick a banner size.
 */
package ads.config.banner

enum class DeviceType {
    TABLET,
    PHONE,
}
