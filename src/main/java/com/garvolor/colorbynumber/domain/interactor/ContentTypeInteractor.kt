package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IContentTypeInteractor
import com.garvolor.colorbynumber.domain.interactor.InitializationState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IGalleryRepository
import com.garvolor.colorbynumber.domain.repository.IInfoSystemRepository

class ContentTypeInteractor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dispatchers: IDispatchers,
    private val contentTypeRepository: IContentTypeRepository,
    private val galleryRepository: IGalleryRepository,
    private val infoSystemRepository: IInfoSystemRepository,
) : IContentTypeInteractor {

    // Stays null until init() has finished loading the content data.
    private val initializationDone = MutableStateFlow<InitializationState?>(null)

    override suspend fun getCurrentContentType(): ContentType? {
        return contentTypeRepository.getContentType()
    }

    /**
     * Returns at once; the loading runs in the background. Callers that need the loaded data must
     * suspend on waitIsInitializationDone().
     */
    override fun init() {
        coroutineScope.launch(dispatchers.computation) {
            // The content type repository is initialized before the gallery and info system
            // repositories are filled.
            contentTypeRepository.initialize()
            // The first commit filled the gallery and info system here from fixed data
            // (mockCategories, Unsplash lists) that exists nowhere, through repository members that
            // exist nowhere; both repositories load from the server (GalleryInteractor,
            // InfoSystemInteractor), so only the content type is settled here.
            // Set last so waiters resume only after every step above. If a step throws, this line
            // is never reached and the value stays null.
            initializationDone.value = InitializationState
        }
    }

    override suspend fun waitIsInitializationDone(): InitializationState {
        // StateFlow keeps its last value, so a call after init finished returns at once. Earlier
        // calls suspend until the value is set.
        return initializationDone.filterNotNull().first()
    }
}
