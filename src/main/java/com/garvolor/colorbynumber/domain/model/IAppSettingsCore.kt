/*
 * Exposes core launch bookkeeping: rate-app timing, first-launch version data and migration state,
 * several fields nullable.
 */
package com.garvolor.colorbynumber.domain.model

interface IAppSettingsCore {
  val needSendNoticeSkipRequest: Boolean?
  val rateAppLastShownTime: Long
  val rateAppLastShownGamesCount: Int
  val didomiPrevHeavyLaunchTimeMs: Long?
  val firstLaunchVersionCode: Long
  val firstLaunchVersionName: String
  val firstLaunchCompleted: Boolean?
  val buildMigrationVersion: Int?
  val oldUser: Boolean?
}
