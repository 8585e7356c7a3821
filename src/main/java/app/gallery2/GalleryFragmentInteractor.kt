/*
 * Holds the gallery screen's dependencies and two conflated channels, an update signal and a query
 * time seeded from the arguments, so late collectors see only the newest value. A calendar image
 * tap saves the current store's publish date as a forced date. The screen title comes from string
 * resources.
 */
package app.gallery2

import app.config.remote.RemoteConfigSource
import app.domain.repository.AppSessionStore
import app.domain.repository.ResourceProvider
import app.domain.repository.SettingsStore
import app.domain.repository.UserInfoRepository
import app.domain.store.StoreInteractor
import app.event.timing.EventTimeCalculator
import app.infosystem.InfoSystemBlock
import app.infosystem.InfoSystemRepository
import app.result.Result
import app.shape.layout.Labelled
import app.store.Store
import app.store.StoreImageEntity
import app.startup.data.ClockRepository
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first

class GalleryFragmentInteractor(

    val args: DummyBannerContract,

    /**
     * Менеджер инфосистемы
     */
    val infoSystemManager: InfoSystemRepository,

    /**
     * Менеджер времени событий
     */
    val eventTimeChecker: EventTimeCalculator,

    /**
     * Поставщик данных по дате и времени
     */
    val dateTimeProvider: ClockRepository,

    /**
     * Поставщик ресурсов
     */
    val resourceRepository: ResourceProvider,

    /**
     * Источник данных предпочтений настроек
     */
    val settingsRepository: SettingsStore,

    /**
     * Интерактор удалённой конфигурации
     */
    val remoteConfigInteractor: RemoteConfigSource,

    /**
     * Интерактор для получения данных
     */
    val storeInteractor: StoreInteractor,

    /**
     * Репозиторий информации о пользователе
     */
    val userInfoRepository: UserInfoRepository,

    /**
     * Хранилище данных приложения
     */
    val imageRepository: AppSessionStore

) : Labelled {

    /**
     * Starts holding Unit, so any collector receives a value immediately; conflation keeps only
     * the newest signal.
     */
    val updateSignal = ConflatedBroadcastChannel(Unit)

    /**
     * Время запроса, переданное в аргументах
     */
    val queryTimeChannel = ConflatedBroadcastChannel<Long>()
    /**
     * Each collector gets the latest query time if one was offered, otherwise it waits until the
     * first offer.
     */
    val queryTimeFlow = queryTimeChannel.asFlow()

    init {
        // Nothing is offered when queryTime is null, leaving the channel empty.
        args.queryTime?.also {
            queryTimeChannel.offer(it)
        }
    }

    suspend fun onCalendarImageClicked() {
        // Takes only the first store emission; the cast throws ClassCastException if that value is
        // not a StoreImageEntity.
        val store = storeInteractor.fetchStore()
            .first() as StoreImageEntity

        val forcedDateTime = store.publishedAt

        // A null publish date leaves the saved forced date untouched.
        if (forcedDateTime != null) {
            imageRepository.saveForcedDate(forcedDateTime)
        }
    }

    /**
     * Получить наименование экрана
     */
    override fun getLabel(): String = resourceRepository.getString(ResourceProvider.StringKey.GALLERY_TITLE)

    data class CollectedData(
        val store: Result<Store>,
        val queryTime: Long,
        val infoHeaders: List<InfoSystemBlock>,
        val hideCompletedPictures: Boolean,
        val showNextEventBanner: Boolean,
        val headerUpdateInterval: Long
    )

}
