/*
 * Copies remote config settings into the collected data: whether the next-event banner is shown,
 * and the header refresh interval in milliseconds.
 */
package app.gallery2

import com.garvolor.colorbynumber.domain.entity.infosystem.RemoteConfigModel
import java.util.concurrent.TimeUnit

class ApplyRemoteConfigTransform {

    suspend fun transform(data: GalleryFragmentInteractor.CollectedData, remoteConfig: RemoteConfigModel): GalleryFragmentInteractor.CollectedData {
        return data.copy(
            showNextEventBanner = remoteConfig.showNextEventBanner,
            headerUpdateInterval = remoteConfig.headerInfoSystemTimeInterval?.toInt()?.let {
                // Seconds are turned into milliseconds, so an interval of 5 gives 5000. A missing
                // interval falls back to 10000 ms.
                it * TimeUnit.SECONDS.toMillis(1)
            }?.toLong() ?: 10000L,
        )
    }
}
