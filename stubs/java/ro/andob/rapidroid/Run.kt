// Stand-in for Rapidroid's Run: background work as futures, fire-and-forget threads and blocking workflows.
package ro.andob.rapidroid

import java.util.concurrent.Executors
import ro.andob.rapidroid.future.Future

object Run {
    private val executor = Executors.newCachedThreadPool { runnable -> Thread(runnable).apply { isDaemon = true } }

    fun <T> async(block: () -> T): Future<T> {
        val future = Future<T>()
        executor.execute {
            try {
                future.complete(block(), null)
            } catch (error: Throwable) {
                future.complete(null, error)
            }
        }
        return future
    }

    fun thread(block: () -> Unit) {
        executor.execute {
            try {
                block()
            } catch (error: Throwable) {
                Rapidroid.exceptionLogger(error)
            }
        }
    }

    fun workflow(block: Workflow.() -> Unit) {
        Workflow().apply(block).run()
    }
}
