/*
 * Declares an empty class with no fields, so only its type carries meaning.
 */
package ro.dradelin.agenda.events.greenrobot

@Suppress("EmptyClass")
class HideLoadingDialogCommand
