/*
 * Models one recommendation entry as a sealed hierarchy: either a wrapped InfoSystemItem or an
 * image bound to one of three slots. Because both interfaces are sealed, a when over them can
 * cover every case without an else branch.
 */
package com.garvolor.colorbynumber.domain.model.recommendation

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.Preview
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItem

sealed interface ImageRecommendation {
    data class InfoSystem(
        val content: InfoSystemItem
    ) : ImageRecommendation

    /**
     * The three slot classes have identical fields, and only the type says which slot an image
     * fills. This lets Recommendations give each slot field its own type.
     */
    sealed interface Image : ImageRecommendation{
        val imageId: ImageId
        val categoryId: CategoryId?
        val preview: Preview?

        data class FirstSlot (
            override val imageId: ImageId,
            override val categoryId: CategoryId?,
            override val preview: Preview?,
        ) : Image
        data class SecondSlot (
            override val imageId: ImageId,
            override val categoryId: CategoryId?,
            override val preview: Preview?,
        ) : Image
        data class ThirdSlot (
            override val imageId: ImageId,
            override val categoryId: CategoryId?,
            override val preview: Preview?,
        ) : Image
    }
}
