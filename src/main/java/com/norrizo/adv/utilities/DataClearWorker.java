/*
 * A background WorkManager task that wipes the app's locally stored data. On KitKat or newer it
 * uses the platform API, and on older releases it runs a shell package-manager clear. Any caught
 * exception is only printed, and the work then reports success.
 */
package com.norrizo.adv.utilities;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.norrizo.adv.DatabaseManager;

public class DataClearWorker extends Worker {
    Context context;
    String volunteer_mobile = "";
    DatabaseManager databaseManager;

    public DataClearWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        databaseManager = new DatabaseManager(this.context);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            // clearApplicationUserData exists only from API 19, so older devices fall through to
            // running pm clear with this app's package name.
            if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.clearApplicationUserData();
            } else {
                try {
                    String packageName = context.getApplicationContext().getPackageName();
                    Runtime runtime = Runtime.getRuntime();
                    runtime.exec("pm clear " + packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result.success();
    }
}
