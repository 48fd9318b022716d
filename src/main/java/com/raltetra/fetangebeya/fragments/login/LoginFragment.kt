/*
 * Signs a user in by phone code, password or Facebook, and leaves the screen once a user exists.
 * onViewCreated wires FetanLoginView, whose callback ends in onSignedIn, and the toggle that
 * switches it between phone and password. It also wires the sign-up button and the Facebook
 * button; a Facebook token goes to AuthManager.authenticate with the callback from loginCallback.
 * Subclasses change where the screen goes, and which callback handles Facebook, by overriding
 * onSignedIn and loginCallback.
 */
package com.raltetra.fetangebeya.fragments.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.auth.AuthManager
import app.login.LoginCallback
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.raltetra.fetangebeya.R
import com.raltetra.fetangebeya.SignupActivity
import com.raltetra.fetanuser.FetanLoginView
import com.raltetra.fetanuser.model.FacebookTokenCredential

/**
 * The sign-in screen (destinations signInFragment, nav_phone_number, profileFragment): FetanLoginView
 * by phone code, or by password once toggled, Facebook sign-in, and the way to sign up. Once signed
 * in, it leaves through onSignedIn.
 */
open class LoginFragment : Fragment() {
    /** What a Facebook sign-in's callback needs: this screen's view and the fragment. */
    class LoginAction(@JvmField val loginLayout: View, @JvmField val loginFragment: LoginFragment)

    /**
     * Made with the fragment. The Facebook LoginButton reports its result through this manager to
     * the callback registered below.
     */
    private val callbackManager = CallbackManager.Factory.create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val loginView = view.findViewById<FetanLoginView>(R.id.login_view)
        /**
         * Only a null result counts as signed in; any other value leaves the screen open.
         */
        loginView.setLoginCallBack { if (it == null) onSignedIn() }
        view.findViewById<MaterialButtonToggleGroup>(R.id.toggleBtn).addOnButtonCheckedListener { _, id, checked ->
            if (checked) loginView.setType(if (id == R.id.togglePhone) 1 else 0)
        }
        /**
         * Starts in phone-code mode (type 1) before any toggle is pressed.
         */
        loginView.setType(1)
        view.findViewById<View>(R.id.registerFetanBtn).setOnClickListener {
            startActivity(Intent(requireContext(), SignupActivity::class.java))
        }
        view.findViewById<LoginButton>(R.id.facebook_login_button).registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // The loading view is shown only on success; cancel and error leave the screen
                    // as it is.
                    view.findViewById<View>(R.id.loading_view).visibility = View.VISIBLE
                    AuthManager.instance.authenticate(FacebookTokenCredential(result.accessToken.token), loginCallback(view))
                }

                override fun onCancel() {}

                override fun onError(error: FacebookException) {
                    error.printStackTrace()
                }
            })
    }

    /** Signed in elsewhere meanwhile (sign-up, or a profile completed after a code sign-in). */
    override fun onResume() {
        super.onResume()
        if (AuthManager.instance.user != null) onSignedIn()
    }

    /**
     * LoginFragmentWithoutNav overrides this to return a LoginWithoutNavCallback instead.
     */
    protected open fun loginCallback(view: View): AuthManager.AuthCallback = LoginCallback(LoginAction(view, this))

    protected open fun onSignedIn() {
        // Pops this destination off the back stack.
        findNavController().navigateUp()
    }
}
