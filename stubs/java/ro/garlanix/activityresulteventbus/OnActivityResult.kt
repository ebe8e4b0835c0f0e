// Stand-in for ActivityResultEventBus's subscription functions: subscribe the activity behind a context to the next event of a type.
package ro.garlanix.activityresulteventbus

import android.content.Context

fun <E> Context.onActivityResult(type: Class<E>, consumer: (E) -> Unit) {
    (findActivity() as AppCompatActivityWithActivityResultEventBus).onActivityResult(type, consumer)
}

fun <E> onActivityResult(context: Context, type: Class<E>, consumer: FunctionalInterfaces.Consumer<E>) {
    context.onActivityResult(type) { consumer.accept(it) }
}
