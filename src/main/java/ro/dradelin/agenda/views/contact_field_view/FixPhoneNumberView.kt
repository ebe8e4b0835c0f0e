/*
 * Shows a phone number with a call button, or hides itself when the number fails the platform
 * phone pattern. setPhoneNumber, the model binder, validates the number, fills the label and binds
 * the button to open the dialer through ExternalActivityRouter.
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
import ro.dradelin.agenda.databinding.ViewFixPhoneNumberBinding
import ro.dradelin.agenda.utils.activity_router.ExternalActivityRouter

class FixPhoneNumberView : CustomView {
    @AutoViewBinding
    lateinit var binding: ViewFixPhoneNumberBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun layout(): Int = R.layout.view_fix_phone_number

    @ModelBinder
    fun setPhoneNumber(phoneNumber: String) {
            // Whitespace is removed only for the check. "021 555 0100" is tested as "0215550100",
            // but the label and the dialer still get the spaced original.
            if (Patterns.PHONE.matcher(phoneNumber.replace("\\s".toRegex(), "")).matches()) {
                visibility = View.VISIBLE
                binding.phoneNumberLabel.text = phoneNumber
                // The listener is replaced on every valid call, so a recycled view dials the
                // number from its latest bind.
                binding.callButton.setOnClickListener {
                    ExternalActivityRouter.startDialerActivity(
                            it.context,
                            phoneNumber
                    )
                }
            } else {
                visibility = View.GONE
            }
    }
}
