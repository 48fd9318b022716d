/*
 * Finishes a sign-in attempt on a FetanLoginView. Either outcome hides the loading spinner,
 * re-enables the email button and the username and password fields, shows the login_root form,
 * hides the auto_login panel, and then reports to the view's optional login callback. Success
 * passes null; failure writes a message into error_info and passes it on as a new Throwable.
 */
package app.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltetra.fetanuser.FetanLoginView;
import com.raltetra.fetanuser.R;
import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class LoginScreenCallback implements AuthManager.AuthCallback{
    public final FetanLoginView view;

    public LoginScreenCallback(FetanLoginView view){
        this.view = view;
    }

    @Override
    public void onSuccess() {
        ProgressBar loading = (ProgressBar)this.view.findCachedView(R.id.loading);
        // The form is shown again and the auto-login panel is hidden.
        loading.setVisibility(View.GONE);
        MaterialButton emailLogin = (MaterialButton)this.view.findCachedView(R.id.emailLogin);
        emailLogin.setEnabled(true);
        EditText username = (EditText)this.view.findCachedView(R.id.username);
        username.setEnabled(true);
        EditText password = (EditText)this.view.findCachedView(R.id.password);
        password.setEnabled(true);
        ConstraintLayout loginRoot = (ConstraintLayout)this.view.findCachedView(R.id.login_root);
        loginRoot.setVisibility(View.VISIBLE);
        ConstraintLayout autoLogin = (ConstraintLayout)this.view.findCachedView(R.id.auto_login);
        autoLogin.setVisibility(View.GONE);
        Function1<Throwable, Unit> loginCallBack = this.view.getLoginCallBack();
        // The callback is optional; when none is set, only the view changes happen.
        if (null != loginCallBack) {
            loginCallBack.invoke(null);
        }

    }

    @Override
    public void onError(Throwable error, JSONObject response){
        ProgressBar loading = (ProgressBar) this.view.findCachedView(R.id.loading);

        loading.setVisibility(View.GONE);

        MaterialButton emailLogin = (MaterialButton) this.view.findCachedView(R.id.emailLogin);
        emailLogin.setEnabled(true);
        EditText username = (EditText) this.view.findCachedView(R.id.username);
        username.setEnabled(true);
        EditText password = (EditText) this.view.findCachedView(R.id.password);
        password.setEnabled(true);

        ConstraintLayout loginRoot = (ConstraintLayout) this.view.findCachedView(R.id.login_root);
        loginRoot.setVisibility(View.VISIBLE);

        ConstraintLayout autoLogin = (ConstraintLayout) this.view.findCachedView(R.id.auto_login);
        autoLogin.setVisibility(View.GONE);

        // The error's own message wins when present; a null error, or one with no message, yields
        // the default. For example, new Exception((String) null) gives "Invalid username or
        // password".
        String errorMessage = error != null && error.getMessage() != null ? error.getMessage() : "Invalid username or password";

        TextView errorInfo = (TextView) this.view.findCachedView(R.id.error_info);
        errorInfo.setText(errorMessage);

        // The callback receives a new Throwable holding only this text, not the original error, so
        // the original type and stack trace are not passed on.
        Throwable reported = new Throwable(errorMessage);

        Function1<Throwable, Unit> loginCallBack = this.view.getLoginCallBack();
        if (loginCallBack != null) {
            loginCallBack.invoke(reported);
        }
    }
}
