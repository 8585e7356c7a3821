/*
 * Builds the state graph for ad interactors, and creates task objects from ids, integer tags and
 * holder states.
 */
package app.startup.data

import app.ads.interactor.Countable
import app.ads.interactor.TaggedParams
import app.ads.interactor.Timestamped
import app.ads.interactor.AdvertisingStateInteractor
import app.ads.interactor.InteractorProvider
import app.ads.interactor.StateStore
import app.ads.interactor.StateKey
import app.ads.interactor.StateResult

interface InteractorFactory {

    /**
     * Both maps share one KEY type, so each key pairs an interactor provider with its
     * CalendarHolder state before the StateStore is built.
     */
    fun <KEY : StateKey, RESULT : StateResult> buildGraph(
        providers: HashMap<KEY, InteractorProvider<AdvertisingStateInteractor<RESULT, CalendarHolder>>>,
        states: Map<KEY, CalendarHolder>
    ): StateStore

    fun getTaskProfile(id: Long): Timestamped

    fun getTaskType(tag: Int): Countable

    fun createTask(state: CalendarHolder, tag: String): TaggedParams

}
