/*
 * Reports the game pause popup's analytics events. Each method builds one event with fixed reason
 * or source values and hands it to one of two injected APIs. Opening events go through the
 * navigation API's trackNavigation. Closing, recommendation-shown and recommendation-click events
 * go through the analytics API's sendEvent. The class keeps no state, so its methods can be called
 * in any order and in any number.
 */
package com.garvolor.colorbynumber.domain.interactor.game_pause_popup

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.analytics.event.ButtonPictureStartTappedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupGamePauseClosedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PopupGamePauseOpenedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.RecommendationShownEvent
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsButtonPictureStartTappedSourceParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsButtonPictureStartTappedTypeParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPopupGamePauseClosedReasonParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsPopupGamePauseOpenedReasonParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsRecommendationSourceParam
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import javax.inject.Inject

class GamePausePopupFragmentAnalyticsInteractor @Inject constructor(
  private val navigationApi: ICoreNavigationApi,
  private val analyticsApi: ICoreAnalyticsApi
) : IGamePausePopupFragmentAnalyticsInteractor {

  /**
   * Differs from onScreenOpenedByUser only in the reason it reports, Shown rather than
   * UserOpening; both are routed through navigation tracking rather than sendEvent.
   */
  override fun onScreenOpenedByShown() {
    navigationApi.trackNavigation(
      PopupGamePauseOpenedEvent(AnalyticsPopupGamePauseOpenedReasonParam.Shown)
    )
  }

  override fun onScreenOpenedByUser() {
    navigationApi.trackNavigation(
      PopupGamePauseOpenedEvent(AnalyticsPopupGamePauseOpenedReasonParam.UserOpening)
    )
  }

  /**
   * Closing is reported as a plain analytics event. StartNewPicture and CloseButton are the two
   * closing reasons this class can send.
   */
  override fun onScreenClosedByStartNewPicture() {
    analyticsApi.sendEvent(
      PopupGamePauseClosedEvent(AnalyticsPopupGamePauseClosedReasonParam.StartNewPicture)
    )
  }

  override fun onScreenClosedByCloseButton() {
    analyticsApi.sendEvent(
      PopupGamePauseClosedEvent(AnalyticsPopupGamePauseClosedReasonParam.CloseButton)
    )
  }

  /**
   * The raw Long id is wrapped in ImageId and the source is fixed to PAUSE_POPUP, so callers
   * supply only the id and an optional category. A null categoryId is forwarded as it is, and the
   * trailing 1 is the same on every call.
   */
  override fun onRecommendationShown(imageId: Long, categoryId: CategoryId?) {
    analyticsApi.sendEvent(
      RecommendationShownEvent(
        ImageId(imageId),
        categoryId,
        AnalyticsRecommendationSourceParam.PAUSE_POPUP,
        1
      )
    )
  }

  override fun onRecommendationClicked(
    imageId: Long,
    gameMode: GameMode,
    categoryId: CategoryId?,
    imageMode: ImageMode,
    imageSource: ImageSource?
  ) {
    // Unlike onRecommendationShown, this sends the id as its decimal string, so 42 becomes "42".
    // The type Start, the position Other and the trailing "0" and "None" are literals, so every
    // click event carries the same values for them.
    analyticsApi.sendEvent(
      ButtonPictureStartTappedEvent(
        AnalyticsButtonPictureStartTappedSourceParam.PAUSE_POPUP,
        imageId.toString(),
        gameMode,
        categoryId,
        imageMode,
        imageSource,
        AnalyticsButtonPictureStartTappedTypeParam.Start,
        ContentPosition.Other,
        "0",
        "None",
      )
    )
  }
}
