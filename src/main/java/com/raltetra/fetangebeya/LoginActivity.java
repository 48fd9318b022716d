/*
 * Sign-in screen: after BaseActivity's setup it only inflates the login_activity layout and adds
 * no logic of its own.
 */
package com.raltetra.fetangebeya;

import android.os.Bundle;

import app.address.BaseActivity;

public final class LoginActivity extends BaseActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.login_activity);
    }
}
