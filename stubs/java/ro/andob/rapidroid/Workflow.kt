// Stand-in for Rapidroid's workflow builder: steps run in order, parallel groups on their own threads; the first failure is rethrown once all running steps end.
package ro.andob.rapidroid

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class Workflow internal constructor() {
    private val steps = mutableListOf<() -> Unit>()

    internal fun run() = steps.forEach { it() }

    fun task(block: () -> Unit) {
        steps += block
    }

    fun sequential(block: Workflow.() -> Unit) {
        steps += Workflow().apply(block)::run
    }

    fun parallel(threadCount: Int, block: Workflow.() -> Unit) {
        val group = Workflow().apply(block)
        steps += { runInParallel(group.steps, threadCount) }
    }

    fun <T> parallelList(provider: () -> List<T>, action: (T) -> Unit, threadCount: Int = DEFAULT_THREAD_COUNT) {
        steps += { runInParallel(provider().map { item -> { action(item) } }, threadCount) }
    }

    fun <T> parallelList(provider: () -> List<T>, threadCount: Int = DEFAULT_THREAD_COUNT, action: (T) -> Unit) =
        parallelList(provider, action, threadCount)

    private fun runInParallel(actions: List<() -> Unit>, threadCount: Int) {
        val next = AtomicInteger()
        val failure = AtomicReference<Throwable>()
        val workers = List(minOf(threadCount.coerceAtLeast(1), actions.size)) {
            Thread {
                while (failure.get() == null) {
                    val index = next.getAndIncrement()
                    if (index >= actions.size)
                        break
                    try {
                        actions[index]()
                    } catch (error: Throwable) {
                        failure.compareAndSet(null, error)
                    }
                }
            }.apply { isDaemon = true; start() }
        }
        workers.forEach { it.join() }
        failure.get()?.let { throw it }
    }

    private companion object {
        const val DEFAULT_THREAD_COUNT = 4
    }
}
