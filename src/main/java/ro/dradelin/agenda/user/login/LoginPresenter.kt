/*
 * Drives the login screen: the username/password path validates the form, builds an authorization
 * string through ApiClient and passes it to the authorization path, which can also be called
 * directly. That path runs the login transaction and the post-login sync off the main thread. On
 * failure it shows a toast; on success it sets up the social media UI, opens the contacts list and
 * finishes the activity.
 */
package ro.dradelin.agenda.user.login

import android.text.TextUtils
import ro.andob.rapidroid.Run
import ro.dradelin.agenda.App
import ro.dradelin.agenda.R
import ro.dradelin.agenda.api.ApiClient
import ro.dradelin.agenda.api.isNetworkConnected
import ro.dradelin.agenda.api.request.GetRightsRequest
import ro.dradelin.agenda.api.request.LoginRequest
import ro.dradelin.agenda.sync.SyncService
import ro.dradelin.agenda.utils.activity_router.ActivityRouter
import ro.dradelin.agenda.utils.mvp.Presenter
import ro.dradelin.agenda.utils.view_utils.initializeAndConfigure
import ro.dradelin.internal_social_media.InternalSocialMediaUI

class LoginPresenter(parent: LoginActivity) : Presenter<LoginActivity>(parent) {
    fun loginWithUsernameAndPassword(username: String, password: String) {
        if (isLoginFormValid(username, password)) {
            val authorization = ApiClient.authorization(
                    username = username,
                    password = password)

            loginWithUsernameAndAuthorization(username, authorization)
        }
    }

    fun loginWithUsernameAndAuthorization(username: String, authorization: String) {
        Run
                .async {
                    LoginTransaction(username, authorization).run {
                        SyncService.runBlockingAfterLogin()
                    }
                }
                .withLoadingViewHandler(loadingViewHandler)
                .onError {
                    // Any failure, a sync error included, ends up here and is reported as bad
                    // credentials whenever a network is connected.
                    if (isNetworkConnected())
                        view?.showToast(R.string.invalid_username_password)
                    else
                        view?.showToast(R.string.no_internet_connection)
                }
                .onSuccess {
                    InternalSocialMediaUI.initializeAndConfigure(App.context)
                    ActivityRouter.startTabbedContactsListActivity(context)
                    view?.finish()
                }
    }

    private fun isLoginFormValid(username: String, password: String): Boolean {
        var valid = true

        // Errors from an earlier attempt are cleared first, so a field that is now filled no
        // longer shows its old message.
        view?.binding?.usernameTextInputLayout?.error = null
        view?.binding?.passwordTextInputLayout?.error = null

        if (TextUtils.isEmpty(username)) {
            view?.binding?.usernameTextInputLayout?.error =
                    context.getString(R.string.empty_username)

            valid = false
        }

        // Both fields are checked without returning early, so an empty username and an empty
        // password get their errors together.
        if (TextUtils.isEmpty(password)) {
            view?.binding?.passwordTextInputLayout?.error =
                    context.getString(R.string.empty_password)

            valid = false
        }

        return valid
    }

    /**
     * Stores the user, authorization, rights and username in preferences in turn, then runs the
     * given block; if any step or the block throws, all four are reset and the exception is
     * rethrown, so no partial login stays stored.
     */
    internal class LoginTransaction(
        val username: String,
        val authorization: String
    ) {
        fun run(containedTransactionBlock: () -> Unit) {
            try {
                val loginRequest = LoginRequest(authorization)
                val user = loginRequest.execute()

                App.preferences.loggedInUser = user
                App.preferences.authorization = authorization

                val rightsRequest = GetRightsRequest()
                val rights = rightsRequest.execute()
                App.preferences.rights = rights

                App.preferences.username = username

                // The sync runs inside the try, so a failed sync also undoes the login.
                containedTransactionBlock()
            } catch (e: Exception) {
                App.preferences.authorization = null
                App.preferences.rights = emptyList()
                App.preferences.loggedInUser = null
                App.preferences.username = null
                throw e
            }
        }
    }
}
