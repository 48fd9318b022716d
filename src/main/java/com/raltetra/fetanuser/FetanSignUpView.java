/*
 * Presents a registration form, checks it when the register button is pressed, and starts the
 * sign-up in the background. The constructor inflates the form and a hidden processing overlay and
 * wires two click listeners. submitSignUp checks every field, setting or clearing each error, and
 * builds a NewUser only when all checks pass; it then shows the overlay and launches
 * SignUpCoroutine on the IO dispatcher. The region, zone and city fields hold places set through
 * the setters, and the places list decides whether those choices are required.
 */
package com.raltetra.fetanuser;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltetra.fetanuser.model.Place;
import com.raltetra.fetanuser.model.User;
import com.raltetra.fetanuser.model.create.NewUser;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import app.auth.RegexPatterns;
import app.auth.SignUpCoroutine;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;


public final class FetanSignUpView extends FrameLayout {
    /**
     * Raw map from the boxed view id to the view, filled on first use by findCachedView.
     */
    public HashMap viewCache;
    public Function2<? super User, ? super Throwable, Unit> listener;
    public Place zone;
    public Place city;
    /**
     * When non-null, submitSignUp requires a city, a zone and a region to be chosen.
     */
    public List<Place> places;
    public Place region;

    /**
     * The auto_login overlay starts hidden and only shows once a submission passes all checks; its
     * label is set to the processing string. FetanSignUpClickListener gets code 0 for register and
     * 1 for choosing a city.
     */
    public FetanSignUpView(Context context, AttributeSet attr) {
        super(context, attr, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.fetan_sign_up, this);
        inflater.inflate(R.layout.auto_login, this);
        ConstraintLayout autoLogin = (ConstraintLayout) this.findCachedView(R.id.auto_login);
        autoLogin.setVisibility(View.GONE);
        autoLogin = (ConstraintLayout) this.findCachedView(R.id.auto_login);
        TextView processingText = (TextView) autoLogin.findViewById(R.id.textView3);
        String processing = context.getString(R.string.processing);

        processingText.setText(processing);
        LinearLayout signUpLayout = (LinearLayout) this.findCachedView(R.id.signup_LL);
        ((MaterialButton) signUpLayout.findViewById(R.id.register)).setOnClickListener(new FetanSignUpClickListener(0, this));
        ((CountryCodePicker) this.findCachedView(R.id.phone_ccp)).registerCarrierNumberEditText((EditText) this.findCachedView(R.id.editText_carrierNumber));
        ((MaterialButton) this.findCachedView(R.id.pickCity)).setOnClickListener(new FetanSignUpClickListener(1, this));
    }

    /**
     * Caches the first lookup of each id; a null result is stored, but it reads back as a miss, so
     * the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Every check runs even after one fails, so each field's error is shown or cleared in a single
     * pass, and hasError collects the outcome.
     */
    public static final void submitSignUp(FetanSignUpView view) {
        boolean hasError = false;
        Regex fullNamePattern = RegexPatterns.FULL_NAME_REGEX;
        EditText fullName = (EditText) view.findCachedView(R.id.fullName);

        // The whole name text must match FULL_NAME_REGEX, since Regex.matches tests the entire
        // input.
        boolean validName = fullNamePattern.matches(fullName.getText().toString());
        if (!validName) {
            TextInputLayout fullNameLayout = (TextInputLayout) view.findCachedView(R.id.fullNameTIL);
            fullNameLayout.setError("Invalid full name");
            hasError = true;
        } else {
            TextInputLayout fullNameLayout = (TextInputLayout) view.findCachedView(R.id.fullNameTIL);
            fullNameLayout.setError(null);
        }

        CountryCodePicker picker = (CountryCodePicker) view.findCachedView(R.id.phone_ccp);
        TextInputLayout layout;
        // Relies on the picker's own check of the full number made from the country code and the
        // registered carrier field.
        if (!picker.isValidFullNumber()) {
            layout = (TextInputLayout) view.findCachedView(R.id.phoneTIL);
            layout.setError("Invalid phone number");
            hasError = true;
        } else {
            layout = (TextInputLayout) view.findCachedView(R.id.phoneTIL);
            layout.setError(null);
        }

        Regex emailPattern = RegexPatterns.EMAIL_REGEX;
        EditText email = (EditText) view.findCachedView(R.id.email);

        boolean validEmail = emailPattern.matches(email.getText().toString());
        if (!validEmail) {
            layout = (TextInputLayout) view.findCachedView(R.id.emailTIL);
            layout.setError("Invalid Email!");
            hasError = true;
        } else {
            layout = (TextInputLayout) view.findCachedView(R.id.emailTIL);
            layout.setError(null);
        }

        EditText password = (EditText) view.findCachedView(R.id.password);
        // Fewer than 6 characters fails; for example, a 5-character password is rejected and a
        // 6-character one passes.
        if (password.getText().length() < 6) {
            layout = (TextInputLayout) view.findCachedView(R.id.passwordTIL);
            layout.setError("Password too short. at least 6 and max 15 characters needed");
            hasError = true;
        } else {
            layout = (TextInputLayout) view.findCachedView(R.id.passwordTIL);
            layout.setError(null);
        }

        String confirmation = ((EditText) view.findCachedView(R.id.password2)).getText().toString();

        EditText passwordInput = (EditText) view.findCachedView(R.id.password);
        // Compares the text of the confirmation field with the password field, so two empty fields
        // count as a match.
        if (!confirmation.equals(passwordInput.getText().toString())) {
            layout = (TextInputLayout) view.findCachedView(R.id.password2TIL);
            layout.setError("Passwords do not match!");
            hasError = true;
        } else {
            layout = (TextInputLayout) view.findCachedView(R.id.password2TIL);
            layout.setError(null);
        }

        // If places was never set, location is optional and the ids below may be null. Once places
        // is set, missing any of the three places shows a snackbar and blocks the submission.
        if (view.places != null && (view.city == null || view.zone == null || view.region == null)) {
            Snackbar.make(view, R.string.selectCity, Snackbar.LENGTH_SHORT).show();
            hasError = true;
        }

        NewUser user;
        if (hasError) {
            user = null;
        } else {
            String fullNameText = ((EditText) view.findCachedView(R.id.fullName)).getText().toString();

            EditText emailValueField = (EditText) view.findCachedView(R.id.email);
            Editable emailValue = emailValueField.getText();
            // A blank email becomes null rather than an empty string.
            String emailOrNull = emailValue == null || StringsKt.isBlank(emailValue) ? null
                    : ((EditText) view.findCachedView(R.id.email)).getText().toString();

            String passwordText = ((EditText) view.findCachedView(R.id.password)).getText().toString();
            CountryCodePicker numberPicker = (CountryCodePicker) view.findCachedView(R.id.phone_ccp);
            // The number is sent with its leading plus and country code, as the picker builds it.
            String fullNumberWithPlus = numberPicker.getFullNumberWithPlus();
            Place selectedCity = view.city;
            // Each chosen place contributes its id boxed, or null when it was not chosen.
            Integer cityId = selectedCity != null ? Integer.valueOf(selectedCity.getId()) : null;
            Place selectedZone = view.zone;
            Integer zoneId = selectedZone != null ? Integer.valueOf(selectedZone.getId()) : null;
            Place selectedRegion = view.region;
            Integer regionId = selectedRegion != null ? Integer.valueOf(selectedRegion.getId()) : null;

            user = new NewUser(null, null, passwordText, emailOrNull, null, null, fullNameText, fullNumberWithPlus, null, null, cityId, zoneId, regionId);
        }

        if (user != null) {
            // The overlay is shown before the coroutine starts, so the form is covered while the
            // request runs.
            ConstraintLayout autoLogin = (ConstraintLayout) view.findCachedView(R.id.auto_login);
            autoLogin.setVisibility(View.VISIBLE);
            NewUser newUser = user;
            // GlobalScope is not tied to the view's lifecycle, so the job keeps running if the
            // view is detached; SignUpCoroutine receives the view and the built user.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new SignUpCoroutine(view, newUser).signUp(scope, continuation));
        }
    }

    public final List<Place> getPlaces() {
        return this.places;
    }

    public final void setPlaces(List<Place> places) {
        this.places = places;
    }

    /**
     * Unchecked cast that narrows the stored wildcard type to exact User and Throwable parameters.
     */
    public final Function2<User, Throwable, Unit> getListener() {
        return (Function2<User, Throwable, Unit>) this.listener;
    }

    public final void setListener(Function2<? super User, ? super Throwable, Unit> listener) {
        this.listener = listener;
    }

    public final Place getZone() {
        return this.zone;
    }

    public final void setZone(Place zone) {
        this.zone = zone;
    }

    public final Place getCity() {
        return this.city;
    }

    public final void setCity(Place city) {
        this.city = city;
    }

    public final Place getRegion() {
        return this.region;
    }

    public final void setRegion(Place region) {
        this.region = region;
    }
}
