/*
 * Shows a login screen with two forms switched by a toggle group. The phone form uses a country
 * code picker to format the number, checks its length, and passes it to VerificationActivity. The
 * username/password form checks its inputs, locks them behind a spinner and calls
 * AuthManager.login with a LoginActivityCallback. Views are looked up once and then reused through
 * the per-activity map in findCachedView. Each time the activity resumes, it closes itself if
 * AuthManager already holds a signed-in user.
 */
package com.raltetra.fetanuser;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import app.auth.AuthManager;
import app.auth.LoginActivityCallback;
import app.auth.VerificationActivity;

import kotlin.text.StringsKt;

import java.util.HashMap;

/**
 * A login screen that offers login via phone number or email/password.
 */
public final class LoginActivity extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        final CountryCodePicker countryCodePicker = findViewById(R.id.phone_ccp);
        final EditText phoneEditText = findViewById(R.id.editText_loadCarrierNumber);

        Button loginButton = findViewById(R.id.login);
        final ProgressBar loadingProgressBar = findViewById(R.id.loading);

        countryCodePicker.setNumberAutoFormattingEnabled(true);
        // Registering the EditText lets the picker read and auto-format what is typed, so
        // getFullNumberWithPlus in the click handler returns the country code joined with the
        // entered digits.
        countryCodePicker.registerCarrierNumberEditText(phoneEditText);
        // Validity changes reported by the picker are ignored; the login button does its own
        // length check instead.
        countryCodePicker.setPhoneNumberValidityChangeListener(PhoneValidityNoOpListener.INSTANCE);
        MaterialButtonToggleGroup toggleButton = (MaterialButtonToggleGroup) findCachedView(R.id.toggleBtn);

        // Switches between the phone and the email/password login forms
        MaterialButtonToggleGroup.OnButtonCheckedListener toggleButtonListener = new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                // A toggle group also reports the button being unchecked, so only the checked
                // event acts and each switch changes the groups once.
                if (isChecked) {
                    if(checkedId == R.id.togglePhone) {
                        Group emailGroup = (Group) findCachedView(R.id.emailGroup);
                        emailGroup.setVisibility(View.GONE);
                        Group phoneGroup = (Group) findCachedView(R.id.phoneGroup);
                        phoneGroup.setVisibility(View.VISIBLE);
                    } else {
                        Group emailGroup = (Group) findCachedView(R.id.emailGroup);
                        emailGroup.setVisibility(View.VISIBLE);
                        Group phoneGroup = (Group) findCachedView(R.id.phoneGroup);
                        phoneGroup.setVisibility(View.GONE);
                        // Picking email undoes the locked state that an email login attempt leaves
                        // behind: the spinner is hidden and the email button, country picker and
                        // password field are enabled again.
                        loadingProgressBar.setVisibility(View.GONE);
                        MaterialButton emailLoginButton = (MaterialButton) findCachedView(R.id.emailLogin);
                        emailLoginButton.setEnabled(true);
                        countryCodePicker.setEnabled(true);
                        EditText passwordEditText = (EditText) findCachedView(R.id.password);
                        passwordEditText.setEnabled(true);

                    }
                }

            }
        };

        toggleButton.addOnButtonCheckedListener(toggleButtonListener);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String num = countryCodePicker.getFullNumberWithPlus();

                // The full number includes the '+' and the country code, so the limit counts them:
                // '+' followed by 12 digits is 13 characters and passes, while one digit fewer
                // shows the error on the phone field. A null result is treated the same as a
                // number that is too short.
                if(num == null || num.length() < 13) {
                    phoneEditText.setError("Invalid phone number", ContextCompat.getDrawable(LoginActivity.this, R.drawable.ic_error));

                } else {
                    LoginActivity.openPhoneVerification(LoginActivity.this , num);
                }

            }
        });

        MaterialButton passwordLoginButton = (MaterialButton) findCachedView(R.id.emailLogin);

        passwordLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextInputLayout passwordLayout = (TextInputLayout) LoginActivity.this.findCachedView(R.id.password_container);
                // An empty string clears any error left on both layouts by the previous press
                // before the checks run again.
                passwordLayout.setError("");
                TextInputLayout usernameLayout = (TextInputLayout) LoginActivity.this.findCachedView(R.id.username_container);
                usernameLayout.setError("");
                EditText passwordEditText = (EditText) LoginActivity.this.findCachedView(R.id.password);
                // Checks run in order (password, username presence, digit-only length, then '@'),
                // and the first one that fails sets its error and stops the handler.
                if(passwordEditText.getText() != null) {

                    EditText password = (EditText) LoginActivity.this.findCachedView(R.id.password);
                    CharSequence enteredText = password.getText();
                    if(enteredText.length() == 0) {
                        passwordLayout = (TextInputLayout) LoginActivity.this.findCachedView(R.id.password_container);
                        passwordLayout.setError("Password cant be empty");

                    } else {
                        EditText username = (EditText) LoginActivity.this.findCachedView(R.id.username);
                        enteredText = username.getText();

                        boolean usernameEmpty = enteredText == null || enteredText.length() == 0;

                        LoginActivity activity = LoginActivity.this;
                        if(!usernameEmpty) {
                            EditText usernameField = (EditText) activity.findCachedView(R.id.username);
                            // A username made only of digits is treated as a phone number
                            if(TextUtils.isDigitsOnly(usernameField.getText())) {
                                EditText phoneField = (EditText) LoginActivity.this.findCachedView(R.id.username);
                                // This has the same 13-character minimum as the phone form, but
                                // the field holds digits only, so a 12-digit entry is rejected
                                // here.
                                if(phoneField.getText().length() < 13) {
                                    TextInputLayout invalidPhoneLayout = (TextInputLayout) LoginActivity.this.findCachedView(R.id.username_container);
                                    invalidPhoneLayout.setError("Invalid phone number... don`t forget +251");
                                    return;
                                }
                            }

                            EditText emailField = (EditText) LoginActivity.this.findCachedView(R.id.username);
                            Editable email = emailField.getText();
                            // The only email test is that '@' appears somewhere in the text, so a
                            // value like "a@" is accepted and sent.
                            if(StringsKt.indexOf(email, "@", 0, false) != -1) {

                                // The spinner is shown and the button and both fields are disabled
                                // so a second press cannot start another login while this one
                                // runs.
                                ProgressBar loadingProgressBar = (ProgressBar) LoginActivity.this.findCachedView(R.id.loading);
                                loadingProgressBar.setVisibility(View.VISIBLE);
                                Button emailLoginButton = (MaterialButton) LoginActivity.this.findCachedView(R.id.emailLogin);
                                emailLoginButton.setEnabled(false);
                                username = (EditText) LoginActivity.this.findCachedView(R.id.username);
                                username.setEnabled(false);
                                EditText passwordField = (EditText) LoginActivity.this.findCachedView(R.id.password);
                                passwordField.setEnabled(false);

                                AuthManager authManager = AuthManager.instance;
                                // AuthManager.instance must be set up before an email login
                                // reaches this point; otherwise an IllegalStateException is
                                // thrown.
                                if (authManager == null) {
                                    throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
                                }

                                // The current text of both fields is read again as Strings, and
                                // the callback is given this activity.
                                authManager.login(((EditText) LoginActivity.this.findCachedView(R.id.username)).getText().toString(),
                                        ((EditText) LoginActivity.this.findCachedView(R.id.password)).getText().toString(),
                                        new LoginActivityCallback(LoginActivity.this));
                                // Returning here skips the "Invalid Email" error set below for
                                // values without '@'.
                                return;
                            }

                            final TextInputLayout emailLayout = (TextInputLayout) LoginActivity.this.findCachedView(R.id.username_container);
                            emailLayout.setError("Invalid Email");
                        } else {
                            TextInputLayout emptyFieldLayout = (TextInputLayout) activity.findCachedView(R.id.username_container);
                            emptyFieldLayout.setError("Email or Password cant be empty");
                        }
                    }

                } else {
                    final TextInputLayout emptyPasswordLayout = (TextInputLayout) LoginActivity.this.findCachedView(R.id.password_container);
                    emptyPasswordLayout.setError("Password cant be empty");

                }
            }
        });
    }

    /** Back from VerificationActivity signed in: nothing left to do here. */
    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first start, so a user who is already signed in makes the login screen
        // close at once.
        if (AuthManager.instance.user != null) finish();
    }

    /**
     * Maps a boxed view id to the View found for it; findCachedView creates it lazily, and no
     * entry is ever removed.
     */
    public HashMap viewCache;

    /**
     * Returns the cached view for viewId, falling back to findViewById and storing what it finds.
     * A null result is stored too, but because get then returns null again, that id is looked up
     * on every later call. Only valid after setContentView has run.
     */
    public View findCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(viewId));
        if(view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    /**
     * Starts VerificationActivity with the full number under the "extra.phone.number" extra; the
     * login activity is not finished, so it stays on the back stack.
     */
    public static final void openPhoneVerification(LoginActivity activity, String phoneNumber) {
        Intent intent = new Intent(activity, VerificationActivity.class);
        intent.putExtra("extra.phone.number", phoneNumber);
        activity.startActivity(intent);
    }
}
