package com.garvolor.colorbynumber.navigation

import com.garvolor.logger.Logger
import v.describeBackstack
import v.logMismatch
import x50.AppNavigator
import x50.RouterHolder
import y50.ISettingsRepository
import y50.IStatisticsRepository
import y50.NoConnectionDialogKey
import y50.NoMoreBucketsDialogKey
import y50.NoMoreHintsDialogKey
import y50.OneCategoryScreenKey
import y50.PremiumDialogKey
import y50.PremiumExpiredDialogKey
import y50.RateAppPopupKey

// Suspend handlers that close a dialog or screen: each checks the top of the backstack
// against its key, logs any mismatch, and then exits the router.
class AppRouter(
    val navigator: RouterHolder
): AppNavigator {
    /**
     * The handlers in this class share one sequence and differ only in the KEY they read. A change
     * to the check, the log text or the exit belongs in all of them, or the logs stop matching
     * each other.
     */
    override suspend fun closeNoConnectionDialogFromUnlockImage() {
        val backstackKey = NoConnectionDialogKey.KEY
        // A null KEY skips the backstack check and its logging and exits at once. Nothing is
        // logged on this path, even if the top entry is some other screen.
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        val backstack = navigator.router.getBackstack()
        // The last element of the backstack is treated as the current screen. On an empty
        // backstack lastOrNull returns null instead of throwing, which leads to the "backstack is
        // empty" branch.
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            // Only the top entry is compared, and against the key's key property rather than the
            // key object itself. A matching entry that sits deeper in the backstack still counts
            // as a mismatch and is logged.
            if(topBar != backstackKey.key) {
                Logger.apply {
                    // "next: null" records that exit names no target screen. The expected key is
                    // passed to describeBackstack together with the whole backstack, so both
                    // appear in the same log entry.
                    logMismatch(
                        "current: ",
                        describeBackstack(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            // With an empty backstack there is nothing to describe, so only the expected key's
            // string form is logged.
            Logger.apply {
                logMismatch(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        // Exit runs on every path, whether the top entry matched, did not match or was missing.
        // The logging above never stops or redirects the close.
        navigator.router.exit()
    }

    /**
     * Same check, log and exit sequence as closeNoConnectionDialogFromUnlockImage, keyed by
     * NoMoreBucketsDialogKey.KEY.
     */
    override suspend fun closeNoMoreBucketsDialog() {
        val backstackKey = NoMoreBucketsDialogKey.KEY
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        val backstack = navigator.router.getBackstack()
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            if(topBar != backstackKey.key) {
                Logger.apply {
                    logMismatch(
                        "current: ",
                        describeBackstack(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            Logger.apply {
                logMismatch(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        navigator.router.exit()
    }

    /**
     * Same sequence, keyed by NoMoreHintsDialogKey.KEY.
     */
    override suspend fun closeNoMoreHintsDialog() {
        val backstackKey = NoMoreHintsDialogKey.KEY
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        val backstack = navigator.router.getBackstack()
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            if(topBar != backstackKey.key) {
                Logger.apply {
                    logMismatch(
                        "current: ",
                        describeBackstack(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            Logger.apply {
                logMismatch(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        navigator.router.exit()
    }

    /**
     * Same sequence, keyed by OneCategoryScreenKey.KEY. Here a screen, not a dialog, is expected
     * on top of the backstack.
     */
    override suspend fun closeOneCategoryScreen() {
        val backstackKey = OneCategoryScreenKey.KEY
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        val backstack = navigator.router.getBackstack()
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            if(topBar != backstackKey.key) {
                Logger.apply {
                    logMismatch(
                        "current: ",
                        describeBackstack(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            Logger.apply {
                logMismatch(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        navigator.router.exit()
    }

    /**
     * Same sequence, keyed by PremiumDialogKey.KEY.
     */
    override suspend fun closePremiumDialog() {
        val backstackKey = PremiumDialogKey.KEY
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        val backstack = navigator.router.getBackstack()
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            if(topBar != backstackKey.key) {
                Logger.apply {
                    logMismatch(
                        "current: ",
                        describeBackstack(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            Logger.apply {
                logMismatch(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        navigator.router.exit()
    }

    /**
     * Same sequence, keyed by PremiumExpiredDialogKey.KEY.
     */
    override suspend fun closePremiumExpiredDialog() {
        val backstackKey = PremiumExpiredDialogKey.KEY
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        val backstack = navigator.router.getBackstack()
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            if(topBar != backstackKey.key) {
                Logger.apply {
                    logMismatch(
                        "current: ",
                        describeBackstack(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            Logger.apply {
                logMismatch(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        navigator.router.exit()
    }

    /**
     * Same sequence, keyed by RateAppPopupKey.KEY.
     */
    override suspend fun closeRateAppPopup() {
        val backstackKey = RateAppPopupKey.KEY
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        val backstack = navigator.router.getBackstack()
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            if(topBar != backstackKey.key) {
                Logger.apply {
                    logMismatch(
                        "current: ",
                        describeBackstack(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            Logger.apply {
                logMismatch(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        navigator.router.exit()
    }

    /**
     * Same sequence as the handlers above. The key comes from ISettingsRepository.KEY, so a null
     * there means exiting without any backstack check.
     */
    override suspend fun closeSettings() {
        val backstackKey = ISettingsRepository.KEY
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        val backstack = navigator.router.getBackstack()
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            if(topBar != backstackKey.key) {
                Logger.apply {
                    logMismatch(
                        "current: ",
                        describeBackstack(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            Logger.apply {
                logMismatch(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        navigator.router.exit()
    }

    /**
     * Same sequence as the handlers above. The key comes from IStatisticsRepository.KEY, and a
     * null there exits without any backstack check.
     */
    override suspend fun closeShopInGlobal() {
        val backstackKey = IStatisticsRepository.KEY
        if(backstackKey == null) {
            return navigator.router.exit()
        }

        val backstack = navigator.router.getBackstack()
        val topBar = backstack.lastOrNull()
        if(topBar != null) {
            if(topBar != backstackKey.key) {
                Logger.apply {
                    logMismatch(
                        "current: ",
                        describeBackstack(
                            "backstack: ",
                            backstack,
                            this,
                            backstackKey
                        ),
                        this,
                        "next: null",
                        "backstack doesn't contain required screen"
                    )
                }
            }
        } else {
            Logger.apply {
                logMismatch(
                    "current: ",
                    backstackKey.toString(),
                    this,
                    "next: null",
                    "backstack is empty"
                )
            }
        }
        navigator.router.exit()
    }
}
