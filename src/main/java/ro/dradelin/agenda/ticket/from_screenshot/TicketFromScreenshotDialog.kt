/*
 * Shows the screenshot in a confirm dialog. The positive button opens a multi-line feedback input,
 * and the text and screenshot are sent through TicketFromScreenshotDialogController. Loading and
 * toast feedback never touch views directly: they are posted as commands on ForegroundEventBus, so
 * whichever foreground component listens shows them. The send future carries the handler, so the
 * loading dialog spans the request, and then one toast reports success or failure.
 */
package ro.dradelin.agenda.ticket.from_screenshot

import android.graphics.Bitmap
import android.text.InputType
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import ro.andob.rapidroid.future.LoadingViewHandler
import ro.dradelin.agenda.R
import ro.dradelin.agenda.events.greenrobot.HideLoadingDialogCommand
import ro.dradelin.agenda.events.greenrobot.ShowLoadingDialogCommand
import ro.dradelin.agenda.events.greenrobot.ShowToastCommand
import ro.dradelin.agenda.utils.dialogs.ShowDialog
import ro.dradelin.agenda.utils.eventbus.ForegroundEventBus

object TicketFromScreenshotDialog
{
	fun show(context: AppCompatActivity, screenshot: Bitmap)
	{
		val showToast: (String) -> Unit = { text -> ForegroundEventBus.post(ShowToastCommand(text)) }
		// The first lambda shows the loading dialog and the second hides it. The handler is built
		// up front but is only bound once the send future exists.
		val handler = LoadingViewHandler(context,
			{ ForegroundEventBus.post(ShowLoadingDialogCommand()) },
			{ ForegroundEventBus.post(HideLoadingDialogCommand()) },
		)

		val dialogBody = ImageView(context)
		// CENTER_INSIDE fits the whole screenshot inside the view without cropping it.
		dialogBody.scaleType = ImageView.ScaleType.CENTER_INSIDE
		dialogBody.setImageBitmap(screenshot)

		ShowDialog.withTwoButtons(
			context,
			message = context.getString(R.string.seems_like_you_took_a_screenshot),
			dialogBody = dialogBody,
			negativeButtonMessage = context.getString(R.string.cancel),
			positiveButtonMessage = context.getString(R.string.send_feedback),
			onPositiveButtonClicked = {
				// multi-line text input for the feedback message
				ShowDialog.withInput(
					context,
					InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
					title = context.getString(R.string.feedback),
					onOptionSelected = { input ->
						TicketFromScreenshotDialogController.sendTicketAsync(screenshot, input).withLoadingViewHandler(handler)
							.onError { showToast(context.getString(R.string.cannot_send_feedback)) }
							.onSuccess { showToast(context.getString(R.string.feedback_was_sent)) }
					})
			},
		)
	}
}
