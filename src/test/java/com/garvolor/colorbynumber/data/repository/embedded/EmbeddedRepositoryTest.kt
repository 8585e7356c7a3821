package com.garvolor.colorbynumber.data.repository.embedded

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageDbDataSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.repository.IEmbeddedRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The pictures shipped with the app are stored as saved images through the embedded repository as
 * App's scope binds it (EmbeddedModule): new records are embedded OIL pictures filed under
 * the all-pictures category; unpacking again resets completion but keeps the stored record
 * (the ids are of pictures shipped in the assets: one not shipped has no files and no record).
 */
@RunWith(RobolectricTestRunner::class)
class EmbeddedRepositoryTest {
    @Test
    fun embeddedPreviewsAreStoredAsSavedImages() = runBlocking {
        val scope = (RuntimeEnvironment.getApplication() as App).appScope
        val repository = scope.getInstance(IEmbeddedRepository::class.java)
        val imageDb = scope.getInstance(IImageDbDataSource::class.java)

        assertTrue(repository.unpackImagesPreview(listOf(ImageId(303165957), ImageId(301456137))).isSuccess)
        val stored = imageDb.getAllImages().sortedBy { it.id.value }
        assertEquals(listOf(301456137L, 303165957L), stored.map { it.id.value })
        assertTrue(stored.all { it.imageType == ImageType.OIL && it.isEmbeddedImage })
        assertEquals(listOf(EmbeddedRepository.allCategoryId), stored.first().categoryListIds)

        imageDb.saveImage(stored.first().copy(isCompleted = true, isFavorite = true)).getOrThrow()
        assertTrue(repository.unpackImagesPreview(listOf(ImageId(301456137))).isSuccess)
        val again = imageDb.getImage(301456137)
        assertEquals(false to true, again.isCompleted to again.isFavorite)
    }
}
