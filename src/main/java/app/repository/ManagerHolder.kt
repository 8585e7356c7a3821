/*
 * Holds lateinit dependencies for CryptoFactory; deviceInfo forwards to deviceRepository, which
 * must be assigned before deviceInfo is read.
 */
package app.repository

import app.crypto.api.CryptoDeviceInfo
import app.crypto.api.CryptoFactory
import app.domain.repository.DeviceInfoProvider
import app.result.Fetcher

class ManagerHolder : CryptoFactory {

    override lateinit var base64Manager: Fetcher
    lateinit var deviceRepository: DeviceInfoProvider


    override val deviceInfo: CryptoDeviceInfo
        get() = deviceRepository


}
