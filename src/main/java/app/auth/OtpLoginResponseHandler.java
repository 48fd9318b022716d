/*
 * Handles the server's reply to an OTP login on a FetanLoginView. A reply carrying an accessToken
 * is passed to AuthManager, the phone number is saved as the username along with an otpLogin flag,
 * and the user goes either to profile editing or to the logged-in state. A "No account found"
 * message sends the user to OTP verification. Any other reply, or a failed request, ends in an
 * error shown on the view.
 */
package app.auth;

import com.raltetra.fetanuser.FetanLoginView;
import com.raltetra.fetanuser.model.User;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpLoginResponseHandler extends JsonHttpResponseHandler {
    public final FetanLoginView view;

    @Override
    public void onSuccess(int statusCode, Header[] headerArray, JSONObject response) {
        if(response != null) {
            try {
                if (response.has("accessToken")) {
                    AuthManager service = AuthManager.instance;
                    // AuthManager.instance must be set up before this handler runs; otherwise the
                    // reply ends in an IllegalStateException.
                    if (null == service) {
                        throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
                    }
                    User user = service.handleResponse(response);

                    service = AuthManager.instance;
                    if (null == service) {
                        throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
                    }

                    AuthPrefs prefs = service.prefs;
                    if (null != prefs) {
                        String phoneNumber = this.view.phoneNumber;
                        // phoneNumber is set by PhoneSubmitClickListener. If it is still null,
                        // this call throws before anything is saved.
                        Intrinsics.checkNotNull(phoneNumber);
                        prefs.put("username", phoneNumber);
                        prefs.put("otpLogin", Boolean.TRUE);
                        prefs.apply();
                    }

                    CharSequence fullName = null;
                    if(user != null) {
                        fullName = user.getFullName();
                    }

                    // An empty name counts as missing, so a user whose fullName is "" goes to
                    // profile editing, and so does a null user.
                    boolean nameMissing = fullName == null || fullName.length() == 0;

                    if (nameMissing) {
                        FetanLoginView.openProfileEdit(this.view);
                    } else {
                        FetanLoginView.notifyLoggedIn(this.view);
                    }
                } else if (response.has("message") && Intrinsics.areEqual(response.getString("message"), "No account found")) {
                    FetanLoginView.verifyOtp(this.view);
                } else {

                    FetanLoginView loginView = this.view;
                    // Any other reply is shown in full as JSON indented by two spaces.
                    String details = response.toString(2);
                    Intrinsics.checkNotNullExpressionValue(details, "response.toString(2)");

                    loginView.showError("", details);
                }
            } catch(JSONException ignored) {

            }
        } else {
            // No response body
            this.view.setStage(this.view.stage + 1);
            // With no body, the stage is moved one step forward before the generic "Server Error"
            // is shown.
            this.view.showError("", "Server Error");
        }
    }



    @Override
    public void onFailure(int statusCode, Header[] headerArray, String errorResponse, Throwable error) {
        FetanLoginView loginView = this.view;

        String message;
        // The exception's message takes priority over the raw body text. For example, an error
        // with message "Read timed out" and body "x" shows "Read timed out". "Server Error" is
        // used only when both are null.
        if (error != null) {
            message = error.getMessage();
            if (message != null) {
                errorResponse = message;
            }
        }

        if (errorResponse != null) {
            message = errorResponse;
        } else {

            message = "Server Error";
        }

        loginView.showError("Throwable", message);
    }

    @Override
    public void onFailure(int statusCode, Header[] headerArray, Throwable e, JSONObject errorResponse) {
        try {
            FetanLoginView loginView;
            String message;
            if(errorResponse != null) {
                // A message field is shown as-is, and the method returns there.
                if (errorResponse.has("message")) {
                    FetanLoginView target = this.view;
                    message = errorResponse.getString("message");
                    Intrinsics.checkNotNullExpressionValue(message, "errorResponse.getString(\"message\")");
                    target.showError("", message);
                    return;
                }
                loginView = this.view;
                // Without a message field, the whole body is shown indented by one space; with no
                // body at all, the text is "Invalid CODE".
                message = errorResponse.toString(1);
                Intrinsics.checkNotNullExpressionValue(message, "errorResponse.toString(1)");
            } else {
                loginView = this.view;
                message = "Invalid CODE";
            }

            loginView.showError("", message);
        } catch (Throwable e2) {
            // Anything thrown above, such as a JSONException from getString, leaves this method as
            // the same exception.
            throw sneakyThrow(e2);
        }

    }

    public OtpLoginResponseHandler(FetanLoginView view) {
        super();
        this.view = view;
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
