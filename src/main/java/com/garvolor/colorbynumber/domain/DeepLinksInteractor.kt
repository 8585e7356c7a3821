/*
 * Turns a stored deep-link path into a screen change. onNewPath saves the path, and handle (called
 * directly or through onNewIntent) uses it up once. It parses the path with a regex into an action
 * word and key=value pairs, reports the target screen to analytics, and then asks DeepLinkHandler
 * to open that screen. Gallery links can carry an image or category id, a source and a reference,
 * which go to both analytics and navigation. handle returns true only for the five known action
 * words.
 */
package com.garvolor.colorbynumber.domain

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsDeepLinkSourceParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsTargetScreenParam
import com.garvolor.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.DeepLinkHandler
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IDeepLinksInteractor

class DeepLinksInteractor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dispatchers: IDispatchers,
    private val deepLinksNavigator: DeepLinkHandler,
    private val analyticsInteractor: IAnalyticsInteractor
) : IDeepLinksInteractor {

    /**
     * Path waiting to be handled; onNewPath sets it and handle clears it before parsing, so each
     * stored path is processed at most once.
     */
    private var pendingPath: String? = null

    /**
     * Regex fragment for one optional parameter: a separator (?, & or /), a key of letters only,
     * '=', and a value that runs up to the next separator.
     */
    private val deferredValue = lazy {
        "([?&/]([a-zA-Z]+)=([^?&/]+))?"
    }

    /**
     * An action word followed by up to three optional parameters, giving 10 groups: group 1 is the
     * action, and each parameter adds whole pair, key and value (2-4, 5-7, 8-10).
     */
    private val pattern: Lazy<Pattern> = lazy {
        Pattern.compile("([a-z]+)" + deferredValue.value.repeat(3))
    }

    override val onResetToTabsFlow = MutableSharedFlow<Unit>()

    override suspend fun handle(): Boolean {
        // With no pending path there is nothing to handle, so this returns false.
        val path = pendingPath ?: return false

        var action: String? = null

        val matcher = pattern.value.matcher(path)

        val parts = mutableListOf<Param>()

        // Cleared before the action is known, so an unrecognised path is dropped, not kept for a
        // later call.
        pendingPath = null

        // Each find starts at the next run of lowercase letters; action keeps group 1 of the last
        // match, while pairs from every match collect in parts.
        while (matcher.find()) {
            action = matcher.group(1).also {
                // Each parameter takes three groups: the whole pair, its key and its value
                var offset = 3
                var maxOffset = matcher.groupCount()
                // Reads the key at offset and the value at offset + 1, then moves to the next
                // pair, so offsets 3, 6 and 9 are read against a group count of 10, and an absent
                // pair stops the scan. "gallery?image=42&source=gift" yields (image, 42) and
                // (source, gift).
                while (offset < maxOffset) {
                    val key = matcher.group(offset) ?: break
                    val value = matcher.group(offset + 1) ?: break
                    parts += Param(key, value)
                    offset += 3
                }
            }
        }

        val reference = parts.firstOrNull { it.key == "reference" }?.value
        val source = parts.firstOrNull { it.key == "source" }?.value
        // The first image or category pair in path order becomes the gallery target; a later pair
        // with the other key is ignored.
        val target = parts.firstOrNull { it.key == "image" || it.key == "category" }

        Logger.d(parts.toString())

        // Every recognised action reports its screen to analytics before navigating; any other or
        // missing action returns false.
        when (action) {
            "tutorial" -> {
                analyticsInteractor.submitDeeplink(AnalyticsTargetScreenParam.TUTORIAL)
                deepLinksNavigator.openTutorial()
                return true
            }
            "help" -> {
                analyticsInteractor.submitDeeplink(AnalyticsTargetScreenParam.HELP)
                deepLinksNavigator.openHelp()
                return true
            }
            "calendar" -> {
                analyticsInteractor.submitDeeplink(AnalyticsTargetScreenParam.CALENDAR)
                deepLinksNavigator.openCalendar()
                return true
            }
            "collection" -> {
                analyticsInteractor.submitDeeplink(AnalyticsTargetScreenParam.COLLECTION)
                deepLinksNavigator.openMyWork()
                return true
            }
            "gallery" -> {
                if (target?.key == "image") {
                    // The four known source names map to fixed sources, any other text becomes
                    // ImageSource.Custom, and no source pair leaves this null.
                    val sourceValue = source?.let { s ->
                        when (s) {
                            "gift" -> ImageSource.Gift
                            "facebook" -> ImageSource.Facebook
                            "instagram" -> ImageSource.Instagram
                            "facebookMessenger" -> ImageSource.FacebookMessenger
                            else -> ImageSource.Custom(s)
                        }
                    }

                    analyticsInteractor.submitDeeplink(
                        AnalyticsTargetScreenParam.GALLERY,
                        target.value.toLongOrNull()?.let { ImageId(it) },
                        reference = reference,
                        deepLinkSource = sourceValue?.let {
                            // Custom sources are reported as NONE, so analytics separates only the
                            // four named sources.
                            when(it) {
                                ImageSource.Gift -> AnalyticsDeepLinkSourceParam.GIFT
                                ImageSource.Facebook -> AnalyticsDeepLinkSourceParam.FACEBOOK
                                ImageSource.Instagram -> AnalyticsDeepLinkSourceParam.INSTAGRAM
                                is ImageSource.Custom -> AnalyticsDeepLinkSourceParam.NONE
                                ImageSource.FacebookMessenger -> AnalyticsDeepLinkSourceParam.FACEBOOK_MESSENGER
                            }
                        }
                    )

                    // A non-numeric id such as image=abc becomes null here, so the gallery opens
                    // without a target and analytics gets a null image id, yet handle still
                    // returns true.
                    deepLinksNavigator.openGallery(
                        target.value.toLongOrNull()?.let { GalleryTarget.ImageTarget(ImageId(it), sourceValue) }
                    )
                    return true
                } else if (target?.key == "category") {
                    analyticsInteractor.submitDeeplink(AnalyticsTargetScreenParam.GALLERY, reference = reference, categoryId = target.value.toLongOrNull()?.let { CategoryId(it) })
                    // Category ids use the same toLongOrNull conversion, so a bad id still opens
                    // the plain gallery.
                    deepLinksNavigator.openGallery(target.value.toLongOrNull()?.let { GalleryTarget.CategoryTarget(CategoryId(it)) })
                    return true
                } else {
                    analyticsInteractor.submitDeeplink(AnalyticsTargetScreenParam.GALLERY, reference = reference)
                    deepLinksNavigator.openGallery()
                    return true
                }
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Launches handle on dispatchers.main.immediate only when a path is pending; its Boolean
     * result is discarded.
     */
    override fun onNewIntent() {
        if (pendingPath != null) {
            coroutineScope.launch(dispatchers.main.immediate) {
                handle()
            }
        }
    }

    /**
     * Only stores the path, replacing any unhandled one; handling waits for handle or onNewIntent.
     */
    override fun onNewPath(path: String) {
        pendingPath = path
    }

    /**
     * One key=value pair from the path, kept as raw strings.
     */
    data class Param(val key: String, val value: String) {
    }

    companion object {

        const val INITIAL_OFFSET = 0

    }

}
