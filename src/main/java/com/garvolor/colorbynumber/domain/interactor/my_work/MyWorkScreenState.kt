package com.garvolor.colorbynumber.domain.interactor.my_work

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageLongTapMenuState
import com.garvolor.colorbynumber.domain.model.PicturePreviewBadges
import com.garvolor.colorbynumber.domain.model.Preview
import com.garvolor.colorbynumber.domain.model.StartImageInfo

/** The my-work screen's tabs, in the order they are switched through. */
enum class MyWorkTab { InProgress, Completed, Favorites }

/** Screen arguments that carry the selected my-work tab; [copyInner] changes only the tab. */
interface ArgsWithTab {
    val selectedTab: MyWorkTab
    fun copyInner(selectedTab: MyWorkTab): ArgsWithTab
}

/** What the my-work screen shows: the selected tab's pictures. */
data class MyWorkScreenState(
    val likeEnabled: Boolean,
    val content: MyWorkTabContent,
)

/** The pictures of one my-work tab, newest first. */
sealed class MyWorkTabContent(
    open val content: List<GalleryItem>,
    open val likeEnabled: Boolean,
) {
    /** Pictures the user has started and not finished. */
    data class InProgress(override val content: List<GalleryItem>, override val likeEnabled: Boolean) :
        MyWorkTabContent(content, likeEnabled)

    /** Pictures the user has finished. */
    data class Completed(override val content: List<GalleryItem>, override val likeEnabled: Boolean) :
        MyWorkTabContent(content, likeEnabled)

    /** Pictures the user has liked. */
    data class Favorites(override val content: List<GalleryItem>, override val likeEnabled: Boolean) :
        MyWorkTabContent(content, likeEnabled)
}

/** One picture of a my-work tab, with what opening it and its long-tap menu need. */
data class GalleryItem(
    val id: ImageId,
    val categoryId: CategoryId?,
    val preview: Preview?,
    val startImageInfo: StartImageInfo,
    val tapMenuState: ImageLongTapMenuState,
    val badges: PicturePreviewBadges,
)
