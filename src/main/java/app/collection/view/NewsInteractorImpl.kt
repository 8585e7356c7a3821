package app.collection.view

import app.domain.repository.GalleryStore
import app.domain.repository.UserDataStore
import app.info.viewmodel.BaseViewModel
import app.info.viewmodel.InfoSystemActionsImpl
import app.infosystem.config.InfoSystemItem
import app.infosystem.config.PlacementSpot
import app.model.News
import q.a.CoroutineScope
import q.a.launch
import q.a.m2.ConflatedBroadcastChannel
import q.a.n2.asFlow
import q.a.n2.collect
import q.a.n2.combine
import q.a.n2.map
import q.a.n2.take
import java.util.LinkedList

class NewsInteractorImpl(
        private val infoSystemRepository: UserDataStore,
        private val newsRepository: GalleryStore,
        private val router: CollectionCallback,
        private val infoSystemActions: InfoSystemActionsImpl
) : BaseViewModel(), CollectionView {
    private val newsChannel = ConflatedBroadcastChannel<List<NewsBlock>>()
    override val data = newsChannel.asFlow()
    private val reversedNewsChannel = ConflatedBroadcastChannel<List<NewsBlock>>()

    //contains ids of new (not read) items that was on screen
    private val pendingIds = LinkedList<Long>()
    //contains ids of current screen items
    private val seenIds = LinkedList<Long>()

    override fun bindScope(scope: CoroutineScope) {
        super.bindScope(scope)

        scope.launch {
            // combine emits only after both sources have produced a value.
            val newsFlow = combine(
                    infoSystemRepository.infoSystems.map { data ->
                        data.filter { it.placement.spot == PlacementSpot.NEWS }
                    },
                    newsRepository.news,
                    ::combineNews
            )

            newsFlow.collect { news ->
                reversedNewsChannel.offer(news.reversed())
            }
        }

        scope.launch {
            // The channel is conflated, so the first emission is the latest combined list.
            // pendingIds therefore holds the items unread at bind time, and later lists only
            // republish.
            reversedNewsChannel.asFlow()
                    //remember unread items of the first emission only
                    .take(1)
                    .collect { news ->
                        news.forEach { newsItem ->
                            if (!newsItem.gotRead) pendingIds.addLast(newsItem.id)
                        }
                    }

            //and publish the result
            reversedNewsChannel.asFlow().collect {
                publishItems()
            }
        }

    }

    private fun combineNews(
            infoSystems: List<InfoSystemItem>,
            news: List<News>
    ): List<NewsBlock> {

        val usersToSend = news.associateBy { it.newsId }

        // Order follows infoSystems, and a placement with no matching news is dropped.
        return infoSystems.mapNotNull { infoSystem ->
            news.find { it.newsId == infoSystem.placement.id }?.run {
                NewsBlock(
                        id = id,
                        newsId = infoSystem.placement.id,
                        type = infoSystem.infoBlock.type,
                        spot = infoSystem.placement.spot,
                        title = infoSystem.infoBlock.title,
                        buttonText = infoSystem.infoBlock.buttonText,
                        text = infoSystem.infoBlock.text,
                        link = infoSystem.infoBlock.link,
                        gotRead = usersToSend[infoSystem.placement.id]?.gotRead ?: false,
                        image = infoSystem.infoBlock.image,
                        showIndicator = false
                )
            }
        }
    }

    private fun publishItems() {
        // Nothing is published until the first combined list arrives.
        val news = reversedNewsChannel.valueOrNull ?: return
        val seenNewItems = news.map { newsBlock ->
            val show = (newsBlock.gotRead && pendingIds.contains(newsBlock.id) && seenIds.contains(newsBlock.id)) || !newsBlock.gotRead
            NewsBlock(
                    id = newsBlock.id,
                    newsId = newsBlock.newsId,
                    type = newsBlock.type,
                    spot = newsBlock.spot,
                    title = newsBlock.title,
                    buttonText = newsBlock.buttonText,
                    text = newsBlock.text,
                    link = newsBlock.link,
                    gotRead = newsBlock.gotRead,
                    image = newsBlock.image,
                    showIndicator = show
            )
        }
        newsChannel.offer(seenNewItems)
    }

    override fun openItem(id: Long) {
        // Ids not in the current list are ignored.
        val news = reversedNewsChannel.valueOrNull?.find { it.id == id } ?: return

        infoSystemActions.onInfoBlockClicked(news.newsId)

        //mark item as readed
        pendingIds.remove(news.id)
        publishItems()
    }

    override fun onBackPressed() {
        router.onDone()
    }

    override fun refresh() {
        //Mark last seen items as read
        pendingIds.removeAll(seenIds)
        publishItems()
    }

    override fun updateProgress(first: Int, last: Int) {

        val news = reversedNewsChannel.valueOrNull ?: return

        // first and last are both inclusive positions in the reversed list, so 0..2 takes three
        // items. Indices outside the list throw.
        val visibleItems = news.subList(first, last + 1)

        //send actions
        visibleItems.forEach { newsBlock ->
            if (!seenIds.contains(newsBlock.id)) {
                // Only ids that were not on the previous screen trigger a refresh, so a scroll
                // that keeps an item visible does not send it again.
                scope.launch { newsRepository.refreshGallery(newsBlock.id) }
            }
        }

        val visibleIds = visibleItems.map { it.id }

        //then - calculate and show result
        pendingIds.removeAll(seenIds.subtract(visibleIds))

        // This must come after the pendingIds removal above, which needs the previous screen's ids
        // to drop items that just scrolled off.
        seenIds.clear()
        seenIds.addAll(visibleIds)

        publishItems()
    }

}
