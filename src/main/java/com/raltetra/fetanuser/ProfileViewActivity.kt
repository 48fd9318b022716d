/*
 * Shows the signed-in user's name, phone, email and picture, and lets them open an edit screen or
 * change their password in a bottom-sheet dialog. The user is read from the AuthManager singleton
 * each time the views are filled, so onCreate and onResume both refill them and pick up changes
 * made in the edit screen. In the password flow, the button's listener builds the dialog and wires
 * its two buttons. The submit listener then checks both fields, locks the dialog and sends a patch
 * request in a coroutine. When that finishes, it either dismisses the dialog with a success
 * message or unlocks it again on failure.
 */
package com.raltetra.fetanuser

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import app.auth.AuthManager
import app.network.ApiClient
import app.util.DensityUtils
import com.raltetra.fetanuser.model.User
import com.raltetra.fetanuser.model.create.NewUser
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewActivity : AppCompatActivity() {
    private fun populateProfile() {
        val user = AuthManager.getInstance().user
        // With no user, a dialog that can't be cancelled is shown, and dismissing it finishes the
        // activity, so an empty profile is never left open.
        if (user == null) {
            val dialog = MaterialDialog(this)
                .title(text = "Error")
                .message(text = "You must login to view your profile")
                .cancelable(false)
                .positiveButton(R.string.ok)
                .onDismiss {
                    finish()
                }
            dialog.show()
        }
        // Runs after the null check too, but the let block only fills views for a non-null user,
        // so nothing below touches a missing user.
        user?.let {
            findViewById<MaterialTextView>(R.id.full_name_tv).text = it.fullName
            findViewById<MaterialTextView>(R.id.phone_tv).text = it.phone
            findViewById<MaterialTextView>(R.id.email_tv).text = it.email

            // The image URL for this user comes from DensityUtils, and the account icon is shown
            // until the image has loaded.
            Picasso.get()
                .load(Uri.parse(DensityUtils.userImageUrl(it)))
                .placeholder(R.mipmap.ic_account)
                .into(findViewById<ImageView>(R.id.profile_picture))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_view)

        // onResume also runs after onCreate, so on first launch the profile is filled twice.
        populateProfile()
        findViewById<FloatingActionButton>(R.id.edit_profile).setOnClickListener {
            val user = AuthManager.getInstance().user
            // The user is read again at click time, so the edit screen only opens if someone is
            // still logged in.
            if (user != null) {
                startActivity(Intent(this, ProfileEditActivity::class.java))
            }
        }
        findViewById<MaterialButton>(R.id.changePassword)
            .setOnClickListener(ChangePasswordClickListener())
    }

    override fun onResume() {
        super.onResume()
        populateProfile()
    }

    /**
     * An inner class, so it can use the activity's layoutInflater and pass the activity as the
     * dialog's context.
     */
    inner class ChangePasswordClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // With no logged-in user the click does nothing; otherwise this user is passed on and
            // is the one whose password is later patched.
            val user = AuthManager.getInstance().user ?: return
            val contentView = layoutInflater.inflate(R.layout.change_pass, null)
            val dialog = MaterialDialog(this@ProfileViewActivity, BottomSheet())
                .title(res = R.string.change_password)
                .customView(
                    view = contentView,
                    dialogWrapContent = false
                )
                .cancelOnTouchOutside(false)
            contentView.findViewById<MaterialButton>(R.id.cancelDialog)
                    .setOnClickListener(DismissDialogClickListener(dialog))
            contentView.findViewById<MaterialButton>(R.id.changePasswordDialog)
                    .setOnClickListener(
                        SubmitPasswordClickListener(contentView, dialog, user))
            dialog.show()
        }

        inner class DismissDialogClickListener(private val dialog: MaterialDialog) : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
            }
        }

        inner class SubmitPasswordClickListener(
            private val contentView: View,
            private val dialog: MaterialDialog,
            private val user: User
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                var hasError = false
                // At least 6 characters are required: "12345" sets the error, "123456" clears it.
                // Both checks run before returning, so both fields can show their errors at once.
                if (contentView.findViewById<EditText>(R.id.password).text.length < 6) {
                    contentView.findViewById<TextInputLayout>(R.id.passwordTIL)
                        .error =
                        "Password too short. at least 6 characters needed"
                    hasError = true
                } else {
                    contentView.findViewById<TextInputLayout>(R.id.passwordTIL)
                        .error = null
                }
                // When the check passes, the error is set to null, so an old message disappears
                // once the user corrects the field.
                if (contentView.findViewById<EditText>(R.id.password2).text.toString() != contentView.findViewById<EditText>(R.id.password).text.toString()) {
                    contentView.findViewById<TextInputLayout>(R.id.password2TIL)
                        .error = "Passwords do not match!"
                    hasError = true
                } else {
                    contentView.findViewById<TextInputLayout>(R.id.password2TIL)
                        .error = null
                }
                if (hasError) return
                // From here the dialog can't be cancelled and every field and button is disabled,
                // so a second submit or a cancel can't happen while the request runs.
                dialog.cancelable(false)
                contentView.findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
                contentView.findViewById<TextInputLayout>(R.id.passwordTIL).isEnabled = false
                contentView.findViewById<TextInputLayout>(R.id.password2TIL).isEnabled = false
                contentView.findViewById<MaterialButton>(R.id.changePasswordDialog).isEnabled = false
                contentView.findViewById<MaterialButton>(R.id.cancelDialog).isEnabled = false
                // The password is read on the main thread before launching, because the coroutine
                // body runs off the main thread.
                val newPassword = contentView.findViewById<EditText>(R.id.password).text.toString()
                GlobalScope.launch {
                    try {
                        // Only the user id and the new password are sent; any exception from the
                        // call skips the success steps and goes to the catch block.
                        ApiClient.api.patchUser(
                            id = user.id,
                            user = NewUser(password = newPassword)
                        )
                        // The dialog and the Snackbar are views, so they are only changed on the
                        // main dispatcher.
                        withContext(Dispatchers.Main) {
                            dialog.dismiss()
                            Snackbar.make(
                                findViewById(R.id.changePassword),
                                "Password changed!",
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                        // Reached only after the patch and the success message; it stores the new
                        // password in AuthManager under the user's email.
                        AuthManager.getInstance().setNewPassword(user.email, newPassword, null)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        // Views may only be changed on the main thread
                        withContext(Dispatchers.Main) {
                            Snackbar.make(
                                findViewById(R.id.changePassword),
                                "Error!",
                                Snackbar.LENGTH_LONG
                            ).show()
                            // After a failure the dialog stays open with the typed passwords. The
                            // spinner is hidden and the inputs and buttons are enabled again so
                            // the user can retry or cancel.
                            contentView.findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                            contentView.findViewById<TextInputLayout>(R.id.passwordTIL).isEnabled =
                                true
                            contentView.findViewById<TextInputLayout>(R.id.password2TIL).isEnabled =
                                true
                            contentView.findViewById<MaterialButton>(R.id.changePasswordDialog).isEnabled =
                                true
                            contentView.findViewById<MaterialButton>(R.id.cancelDialog).isEnabled = true
                        }
                    }
                }


            }
        }
    }
}
