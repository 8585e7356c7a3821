package com.garvolor.colorbynumber.data.repository.news

import com.garvolor.colorbynumber.data.repository.news.data_source.INewsLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.news.NewsItem
import com.garvolor.colorbynumber.domain.model.News
import com.garvolor.colorbynumber.domain.model.infosystem.InfoBlockItem
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItem
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemItemSpot
import com.garvolor.colorbynumber.domain.repository.IInfoSystemRepository
import com.garvolor.colorbynumber.domain.repository.INewsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

/**
 * Read state lives in the local data source; a card's texts come from the info system's NEWS
 * placements (the saved copy the last load wrote), matched to the stored rows by placement id.
 */
class NewsRepository @Inject constructor(
    private val newsLocalDataSource: INewsLocalDataSource,
    private val infoSystemRepository: IInfoSystemRepository,
): INewsRepository {
    /** Counts finished loads: the saved info system a card's texts come from is written after the rows. */
    private val infoSystemLoads = MutableStateFlow(0)

    override fun getUpdates(): Flow<List<News>> = newsLocalDataSource.getUpdates()

    override suspend fun markAsGotRead(id: Long) = newsLocalDataSource.markAsGotRead(id)

    override suspend fun getFetchedNews(): List<Pair<News, NewsItem>> =
        combine(newsLocalDataSource.getUpdates().first())

    override fun getNewsListFlow(): Flow<List<NewsItem>> =
        newsLocalDataSource.getUpdates().combine(infoSystemLoads) { news, _ -> combine(news).map { it.second } }

    override suspend fun updateNews(onUpdated: () -> Unit) {
        infoSystemRepository.loadInfoSystem()
        infoSystemLoads.value++
        onUpdated()
    }

    override suspend fun markNewsRead(item: NewsItem) = markAsGotRead(item.id)

    /**
     * The info system's NEWS placements that have a stored row, newest placement first (the
     * reverse of the info system's order), as the earlier news screen listed them.
     */
    private suspend fun combine(news: List<News>): List<Pair<News, NewsItem>> {
        val items: List<InfoSystemItem> = infoSystemRepository.loadSavedInfoSystem().getOrNull()?.items.orEmpty()
        return items.filter { it.placement.spot == InfoSystemItemSpot.NEWS }.mapNotNull { item ->
            val row = news.find { it.newsId == item.id.placementId } ?: return@mapNotNull null
            val block = item.infoBlock as? InfoBlockItem.Common ?: return@mapNotNull null
            row to NewsItem(
                id = row.id,
                newsId = row.newsId,
                gotRead = row.gotRead,
                highlighted = false,
                type = block.type,
                title = block.title,
                buttonText = block.buttonText,
                text = block.text,
                image = block.imageBackground,
            )
        }.reversed()
    }
}
