package com.garvolor.colorbynumber.domain.model

interface IAppSettingsCore {
  /**
   * Nullable Boolean: null is a third state besides true and false.
   */
  val needSendNoticeSkipRequest: Boolean?
  val rateAppLastShownTime: Long
  val rateAppLastShownGamesCount: Int
  val didomiPrevHeavyLaunchTimeMs: Long?
}
