// Stand-in for Rapidroid's Rapidroid: holds the logger that gets the errors no caller handles.
package ro.andob.rapidroid

object Rapidroid {
    @Volatile
    internal var exceptionLogger: (Throwable) -> Unit = { it.printStackTrace() }

    fun setExceptionLogger(logger: (Throwable) -> Unit) {
        exceptionLogger = logger
    }
}
