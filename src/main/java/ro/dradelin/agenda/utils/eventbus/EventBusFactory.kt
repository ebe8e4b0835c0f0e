/*
 * Builds two independent EventBus instances that share the generated subscriber index; each one
 * delivers events only to its own subscribers.
 */
package ro.dradelin.agenda.utils.eventbus

import org.greenrobot.eventbus.EventBus
import ro.dradelin.agenda.ContactsEventBusIndex

val eventBusFactory : () -> EventBus = {
    EventBus
    .builder()
    .addIndex(ContactsEventBusIndex())
    .build()
}

val BackgroundEventBus = eventBusFactory()
val ForegroundEventBus = eventBusFactory()
