/*
 * Keeps running a block until it returns without an exception, passing each exception to onError
 * and the result to onSuccess.
 */
package ro.dradelin.agenda.sync.track

fun <T> repeatUntilSuccess(
	blockToRepeat: () -> T,
	onSuccess: ((T) -> Unit)? = null,
	onError: ((Exception) -> Unit)? = null
): T {
	while (true) {
		try {
			return blockToRepeat().also {
				onSuccess?.invoke(it)
			}
		} catch (e: Exception) {
			onError?.invoke(e)
			continue
		}
	}
}
