/*
 * Contract for info blocks: flows of active and archived lists, suspending loads of current,
 * previous and next blocks, and recording dismissals and clicks by id.
 */
package app.infosystem

import kotlinx.coroutines.flow.Flow

interface InfoSystemRepository {

	fun observeActive(): Flow<List<InfoSystemBlock>>
	fun observeArchived(): Flow<List<InfoSystemBlock>>

	suspend fun loadCurrentBlock(): InfoSystemBlock?
	suspend fun loadPreviousBlock(): InfoSystemBlock?
	suspend fun loadNextBlock(): InfoSystemBlock?

	suspend fun markDismissed(id: String)
	suspend fun markClicked(id: String)

}
