/*
 * Shows a phone number with call, SMS and WhatsApp buttons, plus a title taken from a layout
 * attribute. The title is read once, when the view is built. setPhoneNumber, the model binder,
 * checks the number against the platform phone pattern. It then either hides the view or fills the
 * label and rebinds all three buttons to ExternalActivityRouter.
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
import ro.dradelin.agenda.databinding.ViewMobilePhoneNumberBinding
import ro.dradelin.agenda.utils.activity_router.ExternalActivityRouter

class MobilePhoneNumberView : CustomView {
    @AutoViewBinding
    lateinit var binding: ViewMobilePhoneNumberBinding

    constructor(context: Context) : super(context)
    /**
     * Only the two-argument constructor below reads phoneNumberType. This constructor and the
     * single-argument one leave titleLabel untouched.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    /**
     * Reads the title from the phoneNumberType attribute. A missing value gives an empty title.
     * binding is used here, so it must already be set when the CustomView constructor returns.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.obtainStyledAttributes(
                attrs,
                R.styleable.MobilePhoneNumberView,
                0, 0
        ).apply {
            getString(R.styleable.MobilePhoneNumberView_phoneNumberType).let { text ->
                binding.titleLabel.text = text ?: ""
            }
            recycle()
        }
    }

    override fun layout(): Int = R.layout.view_mobile_phone_number

    @ModelBinder
    fun setPhoneNumber(phoneNumber: String) {
        // Whitespace is stripped only for matching. "021 555 0100" passes as "0215550100", while
        // the label and all three actions keep the spaced text.
        if (Patterns.PHONE.matcher(phoneNumber.replace("\\s".toRegex(), "")).matches()) {
            visibility = View.VISIBLE
            binding.phoneNumberLabel.text = phoneNumber
            // All three listeners are rebound on each valid call, so a reused view acts on its
            // latest number.
            binding.callButton.setOnClickListener { ExternalActivityRouter.startDialerActivity(it.context, phoneNumber) }
            binding.sendSmsMessageButton.setOnClickListener { ExternalActivityRouter.startNewSMSActivity(it.context, phoneNumber) }
            binding.sendWhatsappMessageButton.setOnClickListener { ExternalActivityRouter.startNewWhatsappMessageActivity(it.context, phoneNumber) }
        } else {
            visibility = View.GONE
        }
    }
}
