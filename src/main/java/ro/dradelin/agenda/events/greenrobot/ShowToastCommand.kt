/*
 * Wraps a single nullable message string and has no other state or behavior.
 */
package ro.dradelin.agenda.events.greenrobot

class ShowToastCommand(
    val message: String?
)
