/*
 * Drives a sign-in form that switches between an email and password layout and a phone layout, and
 * for phone sign-in runs a one-time-code flow. setType picks the layout, and setStage or
 * advanceStage move from phone entry to code entry, which calls requestOtp. requestOtp posts the
 * phone number to /request-otp and keeps the returned hash in otpHash; verifyOtp and submitOtp
 * later send that hash with the typed code. showError is the shared failure path: it posts its
 * view changes to the main executor, so any callback can call it, and it undoes the spinner and
 * send-again state that requestOtp set.
 */
package com.raltetra.fetanuser;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import com.raltetra.fetangebeya.SignupActivity;

import app.auth.AuthApi;
import app.auth.CountdownFinishListener;
import app.auth.HttpApi;
import app.auth.OtpLoginResponseHandler;
import app.auth.OtpVerifyResponseHandler;
import app.auth.PhoneSubmitClickListener;
import app.auth.ResetTimeoutRunnable;
import app.auth.ShowTimeoutRunnable;

import java.util.HashMap;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONObject;


public final class FetanLoginView extends FrameLayout {
    /**
     * Hash returned by /request-otp; it stays null until a request succeeds, and submitOtp will
     * not log in while it is null.
     */
    public String otpHash;
    /**
     * Empty by default, so requestOtp reports a missing number until something assigns this field.
     */
    public String phoneNumber = "";
    public int resendDelay = 1000 * 45;
    /**
     * Per-stage timeouts in milliseconds, chosen by getTheRightTimer: 40 seconds for stage 1, 3
     * minutes for stage 2 and 6 minutes for any other stage.
     */
    public long stageOneTimeout = 1000 * 40;
    public long stageTwoTimeout = 1000 * 60 * 3;
    public long defaultTimeout = 1000 * 60 * 6;
    /**
     * 1 selects the phone flow in setType and setStage; any other value selects the email layout,
     * and setStage then changes no views.
     */
    public int loginType;
    /**
     * 0 means phone entry; any other value means code entry.
     */
    public int stage;
    /**
     * Raw map from the boxed view id to the view found for it, created on first use by
     * findCachedView.
     */
    public HashMap viewCache;
    public Function1<? super Throwable, Unit> loginCallBack;

    /**
     * Looks a view up by id once and reuses it afterwards. A null lookup is stored as well, but
     * get returns null for it, so the next call searches the hierarchy again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final Function1<Throwable, Unit> getLoginCallBack() {
        return (Function1<Throwable, Unit>) loginCallBack;
    }

    public final void setLoginCallBack(Function1<? super Throwable, Unit> listener) {
        this.loginCallBack = listener;
    }

    /**
     * Records the stage even in email mode, so getTheRightTimer still sees it, but changes views
     * only when loginType is 1.
     */
    public final void setStage(final int stage) {
        this.stage = stage;
        if (this.loginType == 1) {
            if (stage == 0) {
                Group group = (Group) this.findCachedView(R.id.phoneGroup);
                group.setVisibility(View.VISIBLE);
                group = (Group) this.findCachedView(R.id.verificationGroup);
                group.setVisibility(View.GONE);
            } else {
                Group group = (Group) this.findCachedView(R.id.phoneGroup);
                group.setVisibility(View.GONE);
                group = (Group) this.findCachedView(R.id.verificationGroup);
                group.setVisibility(View.VISIBLE);
                // Entering any non-zero stage requests a fresh code right away, so calling this
                // again with the same non-zero stage sends another request.
                this.requestOtp();
            }
        }

    }

    /**
     * Resets the countdown to zeros and stops it, shows the spinner and disables send-again before
     * the request. Every outcome except a stored hash ends in showError, which hides the spinner
     * and re-enables send-again.
     */
    public final void requestOtp() {
        CountdownView countdown = (CountdownView) this.findCachedView(R.id.progressBar2);
        countdown.allShowZero();
        countdown.stop();
        ProgressBar progress = (ProgressBar) this.findCachedView(R.id.progressBar3);
        progress.setVisibility(View.VISIBLE);
        MaterialButton sendAgain = (MaterialButton) this.findCachedView(R.id.send_again);
        sendAgain.setEnabled(false);
        String phone = this.phoneNumber;
        if (phone == null || phone.length() == 0) {
            this.showError("NO PHONE NUM", "");
        } else {
            RequestParams params = new RequestParams();
            params.put("username", this.phoneNumber);
            // The header is added to the shared static client, not to this request alone.
            HttpApi.client.addHeader("x-api-key", "YOUR_API_KEY");

            HttpApi.instance.postRequest("/request-otp", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (response != null) {
                            // A reply without "hash", or with no body, counts as a server error.
                            if (response.has("hash")) {
                                FetanLoginView.this.otpHash = response.getString("hash");
                                FetanLoginView view = FetanLoginView.this;
                                // The timeout reset is handed to the main executor rather than run
                                // inside the response callback.
                                ContextCompat.getMainExecutor(view.getContext()).execute(new ResetTimeoutRunnable(view));
                            } else {
                                FetanLoginView.this.showError("", "Unknown Server Error");
                            }
                        } else {
                            FetanLoginView.this.showError("", "Unknown Server Error");
                        }
                    } catch (Throwable thrown) {
                        // getString can throw the checked JSONException, and sneakyThrow rethrows
                        // it unchanged without wrapping it.
                        throw sneakyThrow(thrown);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    FetanLoginView view = FetanLoginView.this;
                    // The message comes from the response text first, then the throwable's
                    // message, then a status fallback. For example, status 500 with neither gives
                    // "Unknown Error 500".
                    String message = responseString;
                    if (message == null) {
                        if (throwable != null) {
                            message = throwable.getMessage();
                        } else {
                            message = null;
                        }
                    }
                    view.showError("", message == null ? "Unknown Error " + statusCode : message);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    FetanLoginView view = FetanLoginView.this;
                    String message;
                    // The assignment inside the condition captures the array's text; a null array
                    // or null text falls back to the throwable's message and then to the status
                    // text.
                    if (errorResponse == null || (message = errorResponse.toString()) == null) {
                        if (throwable != null) {
                            message = throwable.getMessage();
                        } else {
                            message = null;
                        }
                    }
                    if (message == null) {
                        message = "Unknown Error " + statusCode;
                    }
                    view.showError("", message);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // Same order as the array case: object text, then throwable message, then
                    // "Unknown Error" plus the status code.
                    FetanLoginView view = FetanLoginView.this;
                    String message;
                    if (errorResponse == null || (message = errorResponse.toString()) == null) {
                        if (throwable != null) {
                            message = throwable.getMessage();
                        } else {
                            message = null;
                        }
                    }
                    if (message == null) {
                        message = "Unknown Error " + statusCode;
                    }
                    view.showError("", message);
                }

                // Rethrows the caught exception unchanged, checked or not
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    // Erasure makes the cast to T unchecked, so any Throwable passes through; the
                    // RuntimeException return type only lets callers write throw in front of the
                    // call.
                    throw (T) thrown;
                }
            });

        }
    }

    /**
     * Starts ProfileEditActivity from the view's own context, with no extras.
     */
    public static final void openProfileEdit(FetanLoginView view) {
        Intent intent = new Intent(view.getContext(), ProfileEditActivity.class);
        view.getContext().startActivity(intent);
    }

    /** No account has this (now verified) phone: sign-up, with that phone. */
    public static final void openSignUp(FetanLoginView view) {
        Intent intent = new Intent(view.getContext(), SignupActivity.class);
        intent.putExtra("extra.phone.number", view.phoneNumber);
        view.getContext().startActivity(intent);
    }

    /**
     * Moves one stage forward and then posts ShowTimeoutRunnable to the main executor. For
     * example, stage 0 becomes 1, which in phone mode shows code entry and requests a code, and
     * getTheRightTimer then gives the 40-second stage-one timeout.
     */
    public static final void advanceStage(FetanLoginView view) {
        view.setStage(view.stage + 1);
        Executor executor = ContextCompat.getMainExecutor(view.getContext());
        executor.execute(new ShowTimeoutRunnable(view));
    }

    /**
     * Sends the phone number, stored hash and typed code to /verify-otp, and
     * OtpVerifyResponseHandler handles the reply. An empty code only marks the input with an error
     * and sends nothing; otherwise the countdown is stopped first.
     */
    public static final void verifyOtp(FetanLoginView view) {
        EditText code = (EditText) view.findCachedView(R.id.verification_number);
        boolean empty = code.getText().toString().length() == 0;

        if (empty) {
            EditText codeInput = (EditText) view.findCachedView(R.id.verification_number);
            codeInput.setError("Pleas enter the code!");
        } else {
            ((CountdownView) view.findCachedView(R.id.progressBar2)).stop();
            RequestParams params = new RequestParams();
            params.put("phone", view.phoneNumber);
            params.put("hash", view.otpHash);
            code = (EditText) view.findCachedView(R.id.verification_number);

            params.put("otp", code.getText().toString());

            HttpApi.instance.postRequest("/verify-otp", params, new OtpVerifyResponseHandler(view));

        }
    }

    /**
     * For example, stage 2 returns 180000 ms, while stage 0 and stages 3 and above fall to the
     * 360000 ms default.
     */
    public final long getTheRightTimer() {
        long timeout;
        switch (this.stage) {
            case 1:
                timeout = this.stageOneTimeout;
                break;
            case 2:
                timeout = this.stageTwoTimeout;
                break;
            default:
                timeout = this.defaultTimeout;
        }

        return timeout;
    }

    /** After a sign-in by code: the view's login callback hears of it, as after a password sign-in. */
    public static final void notifyLoggedIn(FetanLoginView view) {
        if (view.loginCallBack != null) view.loginCallBack.invoke(null);
    }

    /**
     * Works like verifyOtp, but shows the spinner and logs in through AuthApi.loginWithOtp with
     * OtpLoginResponseHandler instead of posting to /verify-otp.
     */
    public static final void submitOtp(FetanLoginView view) {
        String code = ((EditText) view.findCachedView(R.id.verification_number)).getText().toString();
        boolean empty = code.length() == 0;

        if (empty) {
            EditText codeInput = (EditText) view.findCachedView(R.id.verification_number);
            codeInput.setError("Pleas enter the code!");
        } else {
            ProgressBar progress = (ProgressBar) view.findCachedView(R.id.progressBar3);
            progress.setVisibility(View.VISIBLE);
            ((CountdownView) view.findCachedView(R.id.progressBar2)).stop();
            final OtpLoginResponseHandler handler = new OtpLoginResponseHandler(view);
            String hash = view.otpHash;
            // The login call is made only when both a hash from /request-otp and a phone number
            // are present; without them the error state lets the user ask for a new code.
            if (hash != null) {
                String phone = view.phoneNumber;
                if (phone != null) {
                    AuthApi.instance.loginWithOtp(phone, code, hash, handler);
                    return;
                }
            }
            view.showError("", "No code was sent, send again");
        }
    }

    /**
     * Always hides code entry first, then shows either the phone group (type 1) or the email
     * group.
     */
    public final void setType(int type) {
        this.loginType = type;
        Group group = (Group) this.findCachedView(R.id.verificationGroup);
        group.setVisibility(View.GONE);
        if (this.loginType == 1) {
            group = (Group) this.findCachedView(R.id.emailGroup);
            group.setVisibility(View.GONE);
            group = (Group) this.findCachedView(R.id.phoneGroup);
            group.setVisibility(View.VISIBLE);
        } else {
            group = (Group) this.findCachedView(R.id.emailGroup);
            group.setVisibility(View.VISIBLE);
            group = (Group) this.findCachedView(R.id.phoneGroup);
            group.setVisibility(View.GONE);
            // Hides the spinner and re-enables the email button, country picker and password
            // field, so the email form is usable whatever state earlier code left them in.
            ProgressBar loading = (ProgressBar) this.findCachedView(R.id.loading);
            loading.setVisibility(View.GONE);
            Button emailLogin = (MaterialButton) this.findCachedView(R.id.emailLogin);
            emailLogin.setEnabled(true);
            CountryCodePicker picker = (CountryCodePicker) this.findCachedView(R.id.phone_ccp);
            picker.setEnabled(true);
            EditText password = (EditText) this.findCachedView(R.id.password);
            password.setEnabled(true);
        }

    }

    /**
     * Inflates both layouts straight into this view and then wires the controls, so every id
     * looked up below must exist in one of the two layouts.
     */
    public FetanLoginView(Context context, AttributeSet attr) {
        super(context, attr, 0);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.login_layout, this);
        inflater.inflate(R.layout.auto_login, this);

        CountryCodePicker picker = findViewById(R.id.phone_ccp);
        EditText digits = findViewById(R.id.editText_loadCarrierNumber);
        Button login = findViewById(R.id.login);
        ProgressBar progress = findViewById(R.id.loading);

        // The picker is configured only when present, while the login button is wired in either
        // case and receives the picker as found.
        if (picker != null) {
            picker.setNumberAutoFormattingEnabled(true);
            picker.registerCarrierNumberEditText(digits);
            picker.setPhoneNumberValidityChangeListener(PhoneValidityNoOpListener.INSTANCE);
        }

        login.setOnClickListener(new PhoneSubmitClickListener(this, picker, digits, context));

        MaterialButton button = (MaterialButton) this.findCachedView(R.id.emailLogin);
        // FetanLoginClickListener decides the action from its code: 0 for the email login button,
        // 1 for verify and 2 for send again.
        button.setOnClickListener(new FetanLoginClickListener(0, this));
        button = (MaterialButton) this.findCachedView(R.id.verify_btn);
        button.setOnClickListener(new FetanLoginClickListener(1, this));
        button = (MaterialButton) this.findCachedView(R.id.send_again);
        button.setOnClickListener(new FetanLoginClickListener(2, this));
        ((CountdownView) this.findCachedView(R.id.progressBar2)).setOnCountdownEndListener(new CountdownFinishListener(this));
    }

    /**
     * Only message is shown, in info_tv; the timeout group is made visible and the countdown is
     * set to zeros.
     */
    public final void showError(String title, final String message) {
        Executor executor = ContextCompat.getMainExecutor(this.getContext());
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                Group timeoutGroup = (Group) FetanLoginView.this.findCachedView(R.id.timeoutGroup);
                timeoutGroup.setVisibility(View.VISIBLE);
                TextView info = (TextView) FetanLoginView.this.findCachedView(R.id.info_tv);
                info.setText(message);
                ((Group) FetanLoginView.this.findCachedView(R.id.timeoutGroup)).requestLayout();
                ((CountdownView) FetanLoginView.this.findCachedView(R.id.progressBar2)).allShowZero();
                // Hiding the spinner and enabling send-again reverse what requestOtp set at its
                // start, so the user can ask for a new code.
                ProgressBar progress = (ProgressBar) FetanLoginView.this.findCachedView(R.id.progressBar3);
                progress.setVisibility(View.GONE);
                MaterialButton sendAgain = (MaterialButton) FetanLoginView.this.findCachedView(R.id.send_again);
                sendAgain.setEnabled(true);
            }
        });
    }
}
