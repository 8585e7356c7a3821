/*
 * Implements the shared build-and-send flow of the reporting commands, parameterised by log type
 * and request model. build runs synchronously: the subclass maps the log to a model and serializes
 * it, then the string goes through the cipher and is wrapped as the request. The returned command
 * only launches makeApiRequest in a coroutine and logs the outcome.
 */
package app.fenrivex.command

import ads.config.network.AdFormat2
import fenrivex.callback.FenriVexCallback
import fenrivex.model.FenriVexRequestModel
import app.fenrivex.api.FenriVex
import app.core.RequestProvider
import app.crypto.api.Crypto
import app.logging.Logger as Logger2
import app.result.Result
import kotlinx.coroutines.launch

private typealias FenriVexCallbackAlias = FenriVexCallback

internal abstract class FenriVexBaseNetworkCommand<Log, RequestModel>(
    protected val dispatchers: RequestProvider,
    protected val decryptorManager: Crypto.Cipher,
) {
    private val errorHandler: FenriVexCallbackAlias = LogErrorReporter()

    abstract fun toModel(log: Log): RequestModel
    abstract fun serializeRequest(requestModel: RequestModel): String
    abstract suspend fun makeApiRequest(
        adType: AdFormat2,
        request: FenriVex.ApiRequest
    ): Result<out FenriVex.ApiResponse>?

    fun build(
        adType: AdFormat2,
        log: Log,
    ): FenriVex.Command {
        val requestModel = toModel(log)
        // The serializer and cipher run when build is called, so an exception from either reaches
        // the caller of build, not the background job.
        val decryptedKey = decryptorManager.decrypt(serializeRequest(requestModel))
        val request = FenriVexRequestModel(decryptedKey)
        return BuildCommand(adType, requestModel, request)
    }

    private inner class BuildCommand(
        private val adType: AdFormat2,
        private val requestModel: RequestModel,
        private val request: FenriVexRequestModel
    ) : FenriVex.Command {
        override fun executeInBackground() {
            dispatchers.createObservable().launch(dispatchers.createMaybe()) {
                // A null result, which the view command returns for banners, falls to else along
                // with any other Result type, and nothing is logged.
                when (val result = makeApiRequest(adType, request)) {
                    is Result.Success -> result.data.error?.let {
                        errorHandler.onEvent(it.description() ?: it.getMessage())
                    } ?: Logger2.log(result.data.toString())

                    is Result.Failure -> errorHandler.onEvent("loading error")
                    else -> Unit
                }
            }
        }
    }
}
