/*
 * Holds one pending deep-link path, can reset navigation to the home screen on a delay, and later
 * turns the path into a menu screen opening plus one share-service call. setAdsId stores the path.
 * clear launches the reset job only while a path is pending. isEnabled waits for that job,
 * consumes the path, parses it into a category and key=value params, and dispatches on the
 * category. The fields pendingPath and pendingJob carry state between these calls, so setAdsId
 * must come before isEnabled for a link to act.
 */
package app.startup

import app.core.RequestProvider
import app.info.model.AnalyticsTracker
import app.info.model.MenuScreen
import app.info.model.SocialNetwork
import app.logging.Logger as Logger2
import app.navigation.ImageChoice
import app.screens.HomeScreen2
import app.ui.base.ScreenRouter
import ads.interstitial.adapters.CoroutineUtils
import java.util.regex.Pattern
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DeepLinksInteractor constructor(
    private val dispatcherProvider: RequestProvider,
    private val globalRouter: ScreenRouter,
    private val navigationController: ShareProvider,
    private val analytics: AnalyticsTracker
) : BidNotifier {

    // Matches "category:key=value:key=value:key=value" with up to three key/value pairs
    private val linkRegex = "^\\/?(\\w+)\\:((\\w+)=(\\w+)\\:?)?((\\w+)=(\\w+)\\:?)?((\\w+)=(\\w+)\\:?)?"
    /**
     * Group 1 is the category, and key/value pairs sit in groups 3/4, 6/7 and 9/10. Groups 2, 5
     * and 8 wrap each whole pair, so groupCount() is 10.
     */
    private val linkPattern = Pattern.compile(linkRegex, Pattern.CASE_INSENSITIVE)

    /**
     * Set by setAdsId and nulled by isEnabled, so each stored path is dispatched at most once.
     */
    private var pendingPath: String? = null
    /**
     * If no path is pending, clear launches nothing and this keeps whatever job was stored before.
     */
    private var pendingJob: Job? = null

    override fun clear() {
        if (pendingPath != null) {
            // Sends ImageChoice(null), then replaces the stack with HomeScreen2 50 ms later. The
            // job runs in GlobalScope, so it outlives the caller.
            pendingJob = GlobalScope.launch(dispatcherProvider.createCompletable()) {
                delay(1000)
                globalRouter.execute(ImageChoice(null))
                delay(50)
                globalRouter.replace(HomeScreen2.instance)
            }
        }
    }

    override suspend fun isEnabled(): Boolean {
        val path = pendingPath ?: return false
        // Waiting here lets the home-screen reset finish before the linked screen opens. A
        // finished job returns at once, and without clear the job is null.
        pendingJob?.join()

        val matcher = linkPattern.matcher(path)
        // The path is cleared before dispatch, so an unmatched or unknown link is still consumed.
        pendingPath = null
        var category: String? = null
        val params = mutableListOf<Param>()

        // Without MULTILINE, ^ only matches at input start, so this finds at most one match. With
        // no match, category stays null and the method returns false.
        while (matcher.find()) {
            category = matcher.group(1)
            // Visits indexes 3, 6 and 9, and breaks at the first unmatched pair. Example:
            // "/gallery:image=42:source=instagram" gives category "gallery" and params [image=42,
            // source=instagram].
            for (index in 3 until matcher.groupCount() step 3) {
                params += Param(
                    key = matcher.group(index) ?: break,
                    value = matcher.group(index + 1) ?: break
                )
            }
        }
        // Keys are compared case-sensitively, and for a repeated key the first one wins.
        val reference = params.find { it.key == Param.REFERENCE }?.value
        val source = params.find { it.key == Param.SOURCE }?.value
        // Whichever of image or category appears first in the link picks the gallery branch.
        val media = params.find { it.key == Param.IMAGE || it.key == Param.CATEGORY }

        Logger2.debug("DeepLinksInteractor", "category: $category, params: $params")

        val shareService = navigationController.getShareService().prepare()

        when (category) {
            "premium" -> {
                CoroutineUtils.openScreen(analytics, screen = MenuScreen.PREMIUM)
                shareService.trackShareCancel()
                return true
            }

            "gallery" -> {
                if (media?.key == Param.IMAGE) {
                    // An unknown or absent source gives a null platform, so the screen opens with
                    // no network.
                    val sharePlatform = when (source) {
                        "instagram" -> ShareService.SharePlatform.INSTAGRAM
                        "facebook" -> ShareService.SharePlatform.FACEBOOK
                        "facebookMessenger" -> ShareService.SharePlatform.FACEBOOK_MESSENGER
                        else -> null
                    }
                    val source = sharePlatform?.let { platform ->
                        when (platform) {
                            ShareService.SharePlatform.INSTAGRAM -> SocialNetwork.INSTAGRAM
                            ShareService.SharePlatform.FACEBOOK -> SocialNetwork.FACEBOOK
                            ShareService.SharePlatform.FACEBOOK_MESSENGER -> SocialNetwork.FACEBOOK_MESSENGER
                        }
                    }
                    // A non-numeric value gives a null id, and the gallery still opens.
                    val imageId = media.value.toLongOrNull()
                    CoroutineUtils.openScreen(
                        analytics,
                        screen = MenuScreen.GALLERY,
                        reference = reference,
                        network = source,
                        imageId = imageId
                    )
                    CoroutineUtils.shareWith(shareService, platform = sharePlatform, imageId = imageId)
                } else if (media?.key == Param.CATEGORY) {
                    val categoryId = media.value.toLongOrNull()
                    CoroutineUtils.openScreen(
                        analytics,
                        screen = MenuScreen.GALLERY,
                        reference = reference,
                        categoryId = categoryId
                    )
                    CoroutineUtils.shareWith(shareService, categoryId = categoryId)
                } else {
                    CoroutineUtils.openScreen(
                        analytics,
                        screen = MenuScreen.GALLERY,
                        reference = reference
                    )

                    CoroutineUtils.shareWith(shareService)
                }
                return true
            }

            "collection" -> {
                CoroutineUtils.openScreen(analytics, screen = MenuScreen.COLLECTION)
                shareService.trackShareComplete()
                return true
            }

            "tutorial" -> {
                CoroutineUtils.openScreen(analytics, screen = MenuScreen.TUTORIAL)
                shareService.trackShareEnd()
                return true
            }

            "help" -> {
                CoroutineUtils.openScreen(analytics, screen = MenuScreen.HELP)
                shareService.trackShareStart()
                return true
            }

            "calendar" -> {
                CoroutineUtils.openScreen(analytics, screen = MenuScreen.CALENDAR)
                shareService.trackShareFailure()

                return true
            }
        }

        // Reached for a null or unlisted category. The share service was already prepared above.
        return false
    }

    override fun setAdsId(path: String) {
        // Overwrites any earlier path that isEnabled has not yet consumed.
        pendingPath = path
    }

    data class Param(val key: String, val value: String) {

        companion object {
            const val SOURCE = "source"
            const val IMAGE = "image"
            const val REFERENCE = "reference"
            const val CATEGORY = "category"
        }
    }
}
