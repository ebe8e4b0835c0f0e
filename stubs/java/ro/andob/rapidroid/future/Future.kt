// Stand-in for Rapidroid's Future: the result of background work, handed to callbacks on the main thread.
package ro.andob.rapidroid.future

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ro.andob.rapidroid.Rapidroid

class Future<T> internal constructor() {
    private enum class Kind { Success, Error, Any }

    private class Callback(val kind: Kind, val call: (Any?) -> Unit)

    private val callbacks = mutableListOf<Callback>()
    private var loadingViewHandler: LoadingViewHandler? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var isCompleted = false
    private var isDispatched = false
    private var result: T? = null
    private var error: Throwable? = null

    internal fun complete(result: T?, error: Throwable?) {
        synchronized(this) {
            this.result = result
            this.error = error
            isCompleted = true
        }
        Handler(Looper.getMainLooper()).post(::dispatch)
    }

    fun withLoadingViewHandler(handler: LoadingViewHandler): Future<T> {
        synchronized(this) {
            if (isCompleted)
                return this
            loadingViewHandler = handler
            onMainThread { if (isOwnerAlive()) handler.showLoadingView() }
        }
        return this
    }

    fun withLifecycleOwner(owner: LifecycleOwner): Future<T> {
        lifecycleOwner = owner
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun onSuccess(callback: (T) -> Unit) = addCallback(Callback(Kind.Success) { callback(it as T) })

    fun onError(callback: (Throwable) -> Unit) = addCallback(Callback(Kind.Error) { callback(it as Throwable) })

    fun onAny(callback: () -> Unit) = addCallback(Callback(Kind.Any) { callback() })

    private fun addCallback(callback: Callback): Future<T> {
        synchronized(this) {
            if (!isDispatched) {
                callbacks += callback
                return this
            }
        }
        onMainThread { if (isOwnerAlive()) deliver(callback) }
        return this
    }

    private fun dispatch() {
        val callbacks = synchronized(this) {
            isDispatched = true
            this.callbacks.toList()
        }
        if (!isOwnerAlive())
            return
        loadingViewHandler?.hideLoadingView()
        callbacks.forEach(::deliver)
        val error = error
        if (error != null && callbacks.none { it.kind == Kind.Error })
            Rapidroid.exceptionLogger(error)
    }

    private fun deliver(callback: Callback) {
        when (callback.kind) {
            Kind.Success -> if (error == null) callback.call(result)
            Kind.Error -> error?.let(callback.call)
            Kind.Any -> callback.call(null)
        }
    }

    private fun isOwnerAlive() = lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.DESTROYED

    private companion object {
        fun onMainThread(block: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper())
                block()
            else
                Handler(Looper.getMainLooper()).post(block)
        }
    }
}
