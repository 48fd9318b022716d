package com.raltetra.fetangebeya.fragments.login

import android.view.View
import app.auth.AuthManager
import app.login.LoginWithoutNavCallback

/** The sign-in screen of com.raltetra.fetangebeya.LoginActivity: signed in, it closes the activity. */
class LoginFragmentWithoutNav : LoginFragment() {
    class LoginAction(@JvmField val loginLayout: View, @JvmField val loginFragment: LoginFragmentWithoutNav)

    override fun loginCallback(view: View): AuthManager.AuthCallback = LoginWithoutNavCallback(LoginAction(view, this))

    override fun onSignedIn() {
        activity?.finish()
    }
}
