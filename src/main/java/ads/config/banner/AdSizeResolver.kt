/*
 * Maps the device type reported by DeviceTypeProvider to a fixed banner size: a tablet gets 728x90
 * and any other device gets 320x50.
 */
package ads.config.banner

import ads.view.DeviceTypeProvider

class AdSizeResolver(
    private val deviceRepository: DeviceTypeProvider,
) {
    fun getAdSize(): CGSize {

        return when (getDeviceCategory()) {
            DeviceType.TABLET -> CGSize(728, 90)
            DeviceType.PHONE -> CGSize(320, 50)
        }
    }

    fun getDeviceCategory(): DeviceType {
        // Any provider value other than TABLET falls back to PHONE.
        return if (deviceRepository.getDeviceType() == DeviceTypeProvider.DeviceType.TABLET) {
            DeviceType.TABLET
        } else {
            DeviceType.PHONE
        }
    }
}
