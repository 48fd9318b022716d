// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): the access token of a
// Facebook sign-in, which the app's server checks.
package com.facebook;

public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
