/*
 * Shows a contact email address with a send button, or hides itself when the value does not match
 * the platform email pattern. setEmailAddress, the model binder, validates the value, fills the
 * label and binds the button to ExternalActivityRouter.
 */
package ro.dradelin.agenda.views.contact_field_view

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import ro.garlanix.declarativeadapterkt.model.ModelBinder
import ro.garlanix.declarativeadapterkt.view.CustomView
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.agenda.R
import ro.dradelin.agenda.databinding.ViewEmailAddressBinding
import ro.dradelin.agenda.utils.activity_router.ExternalActivityRouter

class EmailAddressView : CustomView {
    @AutoViewBinding
    lateinit var binding: ViewEmailAddressBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layout(): Int = R.layout.view_email_address

    @ModelBinder
    fun setEmailAddress(emailAddress: String) {
        // Each valid call replaces the click listener, so a reused view always opens the address
        // from its latest bind. An invalid value only hides the view and leaves the old label and
        // listener in place.
        if (Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
            visibility = View.VISIBLE
            binding.emailAddressLabel.text = emailAddress
            binding.sendEmailButton.setOnClickListener { ExternalActivityRouter.startEmailActivity(it.context, emailAddress) }
        } else {
            visibility = View.GONE
        }
    }
}
