/*
 * Declares an empty class; unlike OnSyncServiceStopedEvent, it carries no error or data.
 */
package ro.dradelin.agenda.events.greenrobot

@Suppress("EmptyClass")
class OnSyncServiceStartedEvent
