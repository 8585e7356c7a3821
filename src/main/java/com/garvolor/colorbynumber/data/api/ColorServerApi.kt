package com.garvolor.colorbynumber.data.api

import com.garvolor.colorbynumber.data.model.billing.request.ReceiptRequest
import com.garvolor.colorbynumber.data.billing.model.response.SubscriptionResponseModel
import com.garvolor.colorbynumber.data.model.infosystem.response.InfoSystemResponseModel
import com.garvolor.colorbynumber.data.model.meta.response.MetaResponseModel
import com.garvolor.colorbynumber.data.model.user_info.response.UserInfoResponseModel
import com.garvolor.colorbynumber.data.network.ColorApi
import java.io.InputStream
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Response

/**
 * The content server as the data sources call it, over the Retrofit ColorApi. Most calls return a
 * Result; getMeta and getStore throw, and their callers wrap them. A non-2xx answer fails with
 * HttpException.
 */
class ColorServerApi @Inject constructor(
    private val colorApi: ColorApi
) {

    suspend fun getMeta(): MetaResponseModel = colorApi.getMeta().bodyOrThrow()

    /**
     * The body's stream is returned open; the caller reads and closes it.
     */
    suspend fun getStore(): InputStream = colorApi.getStore().bodyOrThrow().byteStream()

    /**
     * The game config's JSON text, unparsed.
     */
    suspend fun getGameConfig(): Result<String> =
        runCatching { colorApi.getGameConfig().bodyOrThrow().string() }

    suspend fun getInfoSystem(): Result<InfoSystemResponseModel> =
        runCatching { colorApi.getInfoSystem().bodyOrThrow() }

    suspend fun getUserInfo(): Result<UserInfoResponseModel> =
        runCatching { colorApi.getUserInfo().bodyOrThrow() }

    suspend fun validatePurchase(receipt: ReceiptRequest): Result<SubscriptionResponseModel> =
        runCatching { colorApi.validatePurchase(receipt).bodyOrThrow() }

    private fun <T> Response<T>.bodyOrThrow(): T {
        if (!isSuccessful) throw HttpException(this)
        return body()!!
    }
}
