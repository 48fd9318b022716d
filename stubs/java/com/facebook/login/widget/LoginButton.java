// Stand-in for the Facebook SDK's login button (com.facebook.android:facebook-login), which would
// open Facebook's sign-in: a tap signs in this device's Facebook account, whose access token is
// made on the device once per run of the app, and reports it to the registered callback.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.UUID;

public class LoginButton extends Button {
    private static final String TOKEN = "EAA" + UUID.randomUUID().toString().replace("-", "");
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(v -> {
            if (callback != null) callback.onSuccess(new LoginResult(new AccessToken(TOKEN)));
        });
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
