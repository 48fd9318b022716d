// Stand-in for Google Play services' tasks API (com.google.android.gms:play-services-tasks), which
// needs the Play services host; only the members the app calls.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
