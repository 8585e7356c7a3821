/*
 * Stores categories in the database and caches each category's icon on disk. saveItem downloads
 * the icon from the remote image source and replaces the stored file. It then writes the entity
 * with the new local path to the database. initialize starts a GlobalScope collector that sends
 * every database list into a conflated channel, which itemsFlow exposes. itemsFlow therefore emits
 * nothing until initialize has run and the database has emitted.
 */
package app.domain.repository

import app.core.RequestProvider
import app.startup.data.ColoringStepRepository
import app.startup.data.FileStorage
import app.startup.data.ImageStreamSource
import app.logging.Logger as Logger2
import app.model.CategoryEntity
import app.result.Result
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CategoryRepositoryImpl(
    private val dispatchers: RequestProvider,
    private val imageRemoteDataSource: ImageStreamSource,
    private val categoryDbDataSource: ColoringStepRepository,
    private val fsDataSource: FileStorage,
) : CategoryRepository {

    /**
     * Conflated, so it keeps only the newest list, and each new itemsFlow subscriber first
     * receives that latest value.
     */
    private val categoriesState = ConflatedBroadcastChannel<List<CategoryEntity>>()

    override suspend fun loadItem(id: Long) = categoryDbDataSource.getColoringStep(id)

    override suspend fun saveItem(item: CategoryEntity) {

        // Download the icon and replace the stored local copy; null when it is unavailable
        val iconPath = item.iconBadgePath?.let { imageRemoteDataSource.openImage(it) }.let { result ->
            (result as? Result.Success)?.let { success ->
                try {
                    // The whole image is buffered in memory before removeFile runs. If the stream
                    // fails mid-copy, the previous file stays on disk, while the saved entity
                    // still gets a null local path.
                    ByteArrayOutputStream().also {
                        success.data.copyTo(it)
                        fsDataSource.removeFile(item.id)
                    }.run {
                        // Whatever appendFile returns becomes iconPath, the value stored as
                        // localIconBadgePath.
                        fsDataSource.appendFile(id = item.id, byteArrayInputStream    = ByteArrayInputStream(toByteArray()))
                    }
                } catch (e: Exception) {
                    // Any failure while copying, removing or writing is logged and turns into a
                    // null local path rather than aborting the save.
                    Logger2.i(e)
                    null
                } finally {
                    // The remote stream is closed on every path, and any error from close is
                    // ignored.
                    runCatching { success.data.close() }
                }
            }
        }

        // The entity is rebuilt from the input, differing only in localIconBadgePath. That path is
        // null when there is no icon URL, the open result is not Success, or caching failed.
        CategoryEntity(
            id = item.id,
            categoryName = item.categoryName,
            categoryType = item.categoryType,
            iconBadgePath = item.iconBadgePath,
            localIconBadgePath = iconPath
        ).run { categoryDbDataSource.saveColoringStep(this) }
    }

    override fun itemsFlow() = categoriesState.asFlow()

    /**
     * Each call launches another collector that sends into the same channel.
     */
    override fun initialize() {
        GlobalScope
            .launch(dispatchers.createMaybe()) { categoryDbDataSource.getColoringSteps().collect { categoriesState.send(it) } }
    }
}
