// Stand-in for Firebase's instance id (com.google.firebase:firebase-iid), which needs Google's
// servers: the device's push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
