/*
 * Keeps the player's bucket and hint counts in the settings store and falls back to remote-config
 * defaults until a count is stored. Every call loads the remote config first. The update flows
 * store the default when the key is absent, while plain reads do not. Increments also set a
 * rewarded-event flag, and each use subtracts one from the current count.
 */
package app.reward.bonus

import app.config.remote.RemoteConfigSource
import app.startup.data.SettingsStore
import app.startup.data.SettingsStore.SettingsKey
import kotlinx.coroutines.flow.Flow

class GameBonusInteractor(
  private val sharedPrefsAppService: SettingsStore,
  private val remoteConfigInteractor: RemoteConfigSource,
) {
  suspend fun getBucketsCount(): Int {
    val remoteConfig = remoteConfigInteractor.loadConfig()
    // The default is returned but not saved, so the count stays unstored until a write happens.
    return sharedPrefsAppService.getInt(SettingsKey.GAME_BUCKETS, remoteConfig.defaultBuckets)
  }
  
  suspend fun getBucketsCountUpdates(): Flow<Int> {
    val remoteConfig = remoteConfigInteractor.loadConfig()
    val key = SettingsKey.GAME_BUCKETS
    // Seed the stored value with the remote default before exposing updates
    if (!sharedPrefsAppService.contains(key)) {
      sharedPrefsAppService.setInt(key, remoteConfig.defaultBuckets)
    }
    return sharedPrefsAppService.getIntFlow(key, remoteConfig.defaultBuckets)
  }
  
  suspend fun getHintsCount(): Int {
    val remoteConfig = remoteConfigInteractor.loadConfig()
    return sharedPrefsAppService.getInt(SettingsKey.GAME_HINTS, remoteConfig.defaultHints)
  }
  
  suspend fun getHintsCountUpdates(): Flow<Int> {
    val remoteConfig = remoteConfigInteractor.loadConfig()
    val key = SettingsKey.GAME_HINTS
    // Seed the stored value with the remote default before exposing updates
    if (!sharedPrefsAppService.contains(key)) {
      sharedPrefsAppService.setInt(key, remoteConfig.defaultHints)
    }
    return sharedPrefsAppService.getIntFlow(key, remoteConfig.defaultHints)
  }
  
  /**
   * The count is read and then written back, so with 3 stored and howMuch 2 the stored count
   * becomes 5.
   */
  suspend fun incrementBucketCount(howMuch: Int) {
    sharedPrefsAppService.setBoolean(SettingsKey.SEND_BUCKETS_EVENT_AS_REWARDED, true)
    val value = getBucketsCount()
    sharedPrefsAppService.setInt(SettingsKey.GAME_BUCKETS, value + howMuch)
  }
  
  suspend fun incrementHintCount(howMuch: Int) {
    sharedPrefsAppService.setBoolean(SettingsKey.SEND_HINT_EVENT_AS_REWARDED, true)
    val value = getHintsCount()
    sharedPrefsAppService.setInt(SettingsKey.GAME_HINTS, value + howMuch)
  }
  
  suspend fun onBucketUsed() {
    val value = getBucketsCount()
    // If nothing is stored and the remote default is 5, this writes 4.
    sharedPrefsAppService.setInt(SettingsKey.GAME_BUCKETS, value - 1)
  }
  
  suspend fun onHintUsed() {
    val value = getHintsCount()
    sharedPrefsAppService.setInt(SettingsKey.GAME_HINTS, value - 1)
  }
}
