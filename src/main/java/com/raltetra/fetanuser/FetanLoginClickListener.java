/*
 * Drives the buttons of FetanLoginView. Kind 0 clears old errors, requires a password, and
 * requires the username to be either a phone number of at least 13 characters or text containing
 * "@". It then locks the form, shows the spinner and calls AuthManager.login with a
 * LoginScreenCallback for the view. Kind 1 delegates OTP submission to the view. Kind 2 hides the
 * timeout group and asks the view for a new OTP. Any other kind throws NullPointerException.
 */
package com.raltetra.fetanuser;

import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.auth.AuthManager;
import app.auth.LoginScreenCallback;

// Click handler for FetanLoginView: kind 0 validates and logs in, 1 submits the OTP, 2 requests a new OTP.
public final class FetanLoginClickListener implements View.OnClickListener {
    public final int kind;
    public final FetanLoginView loginView;

    public FetanLoginClickListener(int kind, FetanLoginView loginView) {
        this.kind = kind;
        this.loginView = loginView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind == 0) {
            TextInputLayout passwordContainer = (TextInputLayout) this.loginView.findCachedView(R.id.password_container);
            // Empty error text clears any errors left on both fields by an earlier attempt before
            // the checks run again.
            passwordContainer.setError("");
            TextInputLayout usernameContainer = (TextInputLayout) this.loginView.findCachedView(R.id.username_container);
            usernameContainer.setError("");
            EditText passwordInput = (EditText) this.loginView.findCachedView(R.id.password);
            // The password is checked first, so with both fields empty only the password error
            // shows and the click returns.
            if (passwordInput.getText() == null) {
                TextInputLayout container = (TextInputLayout) this.loginView.findCachedView(R.id.password_container);
                container.setError("Password cant be empty");
                return;
            }
            EditText passwordField = (EditText) this.loginView.findCachedView(R.id.password);
            if (passwordField.getText().length() == 0) {
                TextInputLayout container = (TextInputLayout) this.loginView.findCachedView(R.id.password_container);
                container.setError("Password cant be empty");
                return;
            }
            EditText usernameInput = (EditText) this.loginView.findCachedView(R.id.username);
            CharSequence usernameText = usernameInput.getText();
            // An empty username sets its error and skips the whole login branch, so nothing is
            // sent.
            if (usernameText == null || usernameText.length() == 0) {
                TextInputLayout container = (TextInputLayout) this.loginView.findCachedView(R.id.username_container);
                container.setError("Email or Password cant be empty");
            } else {
                EditText usernameField = (EditText) this.loginView.findCachedView(R.id.username);
                // Text that PhoneNumberUtils accepts as a global number is validated as a phone;
                // anything else is validated as an email.
                if (PhoneNumberUtils.isGlobalPhoneNumber(usernameField.getText().toString())) {
                    EditText phoneField = (EditText) this.loginView.findCachedView(R.id.username);
                    // The length counts every character. "+251911234567" has 13 and passes, while
                    // "0911234567" has 10 and is rejected.
                    if (phoneField.getText().length() < 13) {
                        TextInputLayout container = (TextInputLayout) this.loginView.findCachedView(R.id.username_container);
                        container.setError("Invalid phone number! don`t forget +251 (country code)");
                        return;
                    }
                } else {
                    EditText emailField = (EditText) this.loginView.findCachedView(R.id.username);
                    // Only the presence of "@" is tested, so "a@" passes while "name.example"
                    // fails.
                    if (kotlin.text.StringsKt.indexOf(emailField.getText(), "@", 0, false) == -1) {
                        TextInputLayout container = (TextInputLayout) this.loginView.findCachedView(R.id.username_container);
                        container.setError("Invalid Email");
                        return;
                    }
                }
                // The spinner shows and the button and both inputs are disabled before the request
                // starts. The values read below therefore cannot change, and the button cannot
                // fire a second login during this one.
                ProgressBar progressBar = (ProgressBar) loginView.findCachedView(R.id.loading);
                progressBar.setVisibility(View.VISIBLE);
                MaterialButton loginButton = (MaterialButton) loginView.findCachedView(R.id.emailLogin);
                loginButton.setEnabled(false);
                EditText usernameView = (EditText) loginView.findCachedView(R.id.username);
                usernameView.setEnabled(false);
                EditText passwordView = (EditText) loginView.findCachedView(R.id.password);
                passwordView.setEnabled(false);
                AuthManager authManager = AuthManager.instance;
                if (authManager != null) {
                    EditText usernameEntry = (EditText) loginView.findCachedView(R.id.username);
                    String username = usernameEntry.getText().toString();
                    EditText passwordEntry = (EditText) loginView.findCachedView(R.id.password);
                    // Username and password are sent as the raw field text with no trimming. The
                    // callback receives the view so it can report the result there.
                    authManager.login(username, passwordEntry.getText().toString(), new LoginScreenCallback(loginView));
                    return;
                }
                // Reached only when AuthManager.instance was never set.
                throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
            }
        } else if (kind == 1) {
            FetanLoginView.submitOtp(this.loginView);
        } else if (kind == 2) {
            Group group = (Group) this.loginView.findCachedView(R.id.timeoutGroup);
            // INVISIBLE, so the group keeps its space in the layout while a new OTP is
            // requested.
            group.setVisibility(View.INVISIBLE);
            // Asks for a new layout pass after the visibility change, before the new OTP is
            // requested.
            group.requestLayout();
            this.loginView.requestOtp();
        } else {
            throw new NullPointerException();
        }
    }
}
