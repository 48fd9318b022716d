/*
 * Handles the reply to an OTP verification request on a FetanLoginView. A reply marked verified
 * stores a phone_verified flag in AuthManager's prefs, when prefs exist, and opens sign-up. Any
 * other body shows "Verification Failed". Both failure callbacks show one message, picked by the
 * same order.
 */
package app.auth;

import com.raltetra.fetanuser.FetanLoginView;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the phone-verification reply. Only an explicit "verified": true opens sign-up.
 */
public final class OtpVerifyResponseHandler extends JsonHttpResponseHandler {
    public final FetanLoginView view;

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // A null body shows nothing and leaves the view as it is.
            if(response != null) {
                // Checking has() first makes a missing key count as not verified instead of
                // throwing. A value that getBoolean cannot read as a boolean still throws, and
                // that exception is rethrown below.
                if (response.has("verified") && response.getBoolean("verified")) {
                    AuthManager service = AuthManager.instance;
                    // AuthManager must be set up before this handler runs.
                    if (null == service) {
                        throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
                    }
                    AuthPrefs prefs = service.prefs;
                    // With prefs null, the flag step is skipped and sign-up still opens.
                    if (prefs != null) {
                        prefs.commit("phone_verified", Boolean.TRUE);
                    }
                    FetanLoginView.openSignUp(this.view);
                } else {
                    this.view.showError("Verification Failed", "The code you entered is invalid");
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray errorResponse) {
        // The message is chosen in this order: the error body as text, then the exception's
        // message, then "Unknown Error " plus the status. For example, no body and no exception
        // message with status 503 gives "Unknown Error 503".
        String message = errorResponse != null ? errorResponse.toString() : null;
        if (message == null) {
            message = error != null ? error.getMessage() : null;
            message = message != null ? message : "Unknown Error " + statusCode;
        }

        Intrinsics.checkNotNullExpressionValue(message, "errorResponse?.toString(…nknown Error $statusCode\"");
        this.view.showError("", message);
    }



    @Override
    public void onFailure(int statusCode, Header[] headerArray, Throwable e, JSONObject errorResponse) {
        // Uses the same order as the array overload, for a JSON object body.
        String message = errorResponse != null ? errorResponse.toString() : null;
        if (message == null) {
            message = e != null ? e.getMessage() : null;
            message = message != null ? message : "Unknown Error " + statusCode;
        }

        Intrinsics.checkNotNullExpressionValue(message, "errorResponse?.toString(…nknown Error $statusCode\"");
        this.view.showError("", message);
    }


    public OtpVerifyResponseHandler(FetanLoginView view) {
        super();
        this.view = view;
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
