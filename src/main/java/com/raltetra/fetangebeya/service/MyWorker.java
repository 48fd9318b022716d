/*
 * Runs as a WorkManager job that only writes one debug log line and then reports success, so each
 * scheduled run finishes at once and is never retried.
 */
package com.raltetra.fetangebeya.service;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public final class MyWorker extends Worker {

    @Override
    public ListenableWorker.Result doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled job");
        return ListenableWorker.Result.success();
    }

    public MyWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }
}
