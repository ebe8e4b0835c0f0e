/*
 * This is a login screen that passes typed credentials, or stored quick-login credentials, to a
 * LoginPresenter. onCreate wires the login button to read both text fields at tap time. It wires a
 * button that toggles whether the password is masked. When QuickLoginAfterHardReset reports stored
 * data, it also shows a quick-login button, labelled with the stored username, that logs in with a
 * username and authorization instead of a password.
 */
package ro.dradelin.agenda.user.login

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import ro.garlanix.viewbinding_compat.AutoViewBinding
import ro.dradelin.agenda.R
import ro.dradelin.agenda.databinding.ActivityLoginBinding
import ro.dradelin.agenda.utils.mvp.BaseActivity

class LoginActivity : BaseActivity<LoginPresenter>() {

    @AutoViewBinding
    lateinit var binding: ActivityLoginBinding

    override fun layout() = R.layout.activity_login

    override fun providePresenter() = LoginPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.loginButton.setOnClickListener {
            presenter.loginWithUsernameAndPassword(
                username = binding.usernameEditText.text.toString(),
                password = binding.passwordEditText.text.toString())
        }

        binding.showPasswordButton.setOnClickListener { togglePasswordVisibility() }

        showQuickLoginAfterHardResetButtonIfAvailable()
    }

    private fun togglePasswordVisibility() {
        val passwordEditText = binding.passwordEditText
        // The masked state is read back from the field's current transformation method, so there
        // is no separate flag that could get out of step with what is shown.
        val isPasswordHidden = passwordEditText.transformationMethod is PasswordTransformationMethod

        if (isPasswordHidden) {
            passwordEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.showPasswordButton.setImageResource(R.drawable.ic_eye_off_grey_24dp)
        } else {
            passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.showPasswordButton.setImageResource(R.drawable.ic_eye_grey_24dp)
        }

        // The cursor is moved to the end of the text after the transformation method is swapped.
        passwordEditText.setSelection(passwordEditText.text.length)
    }

    private fun showQuickLoginAfterHardResetButtonIfAvailable() {
        if (!QuickLoginAfterHardReset.isAvailable()) {
            binding.quickLoginAfterHardResetButton.visibility = View.GONE
            return
        }

        // These !! assertions rely on isAvailable() returning true only when both values exist; if
        // either one is null, the screen throws a NullPointerException here.
        val username = QuickLoginAfterHardReset.getUsername()!!
        val authorization = QuickLoginAfterHardReset.getAuthorization()!!

        binding.quickLoginAfterHardResetButton.visibility = View.VISIBLE
        binding.quickLoginAfterHardResetButton.text = getString(R.string.quick_login_as_x, username)
        binding.quickLoginAfterHardResetButton.setOnClickListener {
            // username and authorization were copied into local values above, so the clearData
            // call that follows cannot change what this login call sends; after it runs, the
            // stored data is cleared.
            presenter.loginWithUsernameAndAuthorization(username, authorization)
            QuickLoginAfterHardReset.clearData()
        }
    }
}
