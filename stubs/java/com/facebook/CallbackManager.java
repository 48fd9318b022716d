// Stand-in for the Facebook SDK (com.facebook.android:facebook-core), which needs an app id and
// Facebook's servers: the callback manager a login button reports through.
package com.facebook;

public interface CallbackManager {
    final class Factory {
        public static CallbackManager create() {
            return new CallbackManager() { };
        }

        private Factory() {
        }
    }
}
