package app.ui.base

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.MainThread
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Inflates a layout asynchronously with [AsyncLayoutInflater], adds it to the container and
 * passes the bound item to [Callback] once the view has been added.
 */
class AsyncInflater<T>(private val callback: Callback<T>) : Bindable<T> {

    /**
     * Moves NONE → INFLATING → INFLATED → ADDED; onAdded fires once, on the step from INFLATED to
     * ADDED.
     */
    enum class State {
        NONE, INFLATING, INFLATED, ADDED
    }

    interface Callback<T> {

        /**
         * Called as soon as view has been inflated and added to ViewHierarchy
         */
        fun onAdded()

        /**
         * Called with the bound item once the view has been added to ViewHierarchy.
         */
        fun onBind(item: T, payloads: List<Any>)
    }

    // accessed from callback
    @Volatile
    private var state = State.NONE

    /**
     * null means nothing has been bound yet; callbacks wait until both an item and an added view
     * exist.
     */
    private var item: T? = null
    private var payloads: List<Any> = emptyList()

    @Synchronized
    override fun bind(item: T, payloads: List<Any>) {
        // A bind that arrives before the view is added is stored, and only the latest item is
        // kept. It is delivered once the listener reaches notifyCallback.
        this.item = item
        this.payloads = payloads
        notifyCallback()
    }

    /**
     * Performs asynchronous view inflation and [ViewGroup.addView].
     */
    @MainThread
    @Synchronized
    fun inflateAsync(container: ViewGroup, @LayoutRes layoutRes: Int) {
        // The inflater is built here, before launch, so its handler and therefore the finished
        // listener belong to the calling main thread.
        AsyncLayoutInflater(container.context).run {
            GlobalScope.launch(Dispatchers.IO) {
                // Written from the IO coroutine, outside the lock held by inflateAsync, which is
                // why state is volatile.
                state = State.INFLATING
                val callback = AsyncLayoutInflater.OnInflateFinishedListener { view, _, _ ->
                    synchronized(this@AsyncInflater) {
                        container.addView(view)
                        // Set only after addView, so onAdded and onBind always see the view
                        // attached.
                        state = State.INFLATED
                        notifyCallback()
                    }
                }
                inflate(layoutRes, container, callback)
            }
        }
    }

    /**
     * Calls [Callback] based on [state] if [item] has been provided.
     */
    private fun notifyCallback() {
        synchronized(this) {
            var item = item
            if (item != null) {
                // onAdded fires only on the first delivery after inflation; later binds go
                // straight to onBind.
                if (state == State.INFLATED) {
                    callback.onAdded()
                    state = State.ADDED
                }
                if (state == State.ADDED) {
                    callback.onBind(item, payloads)
                }
            }
        }
    }
}
