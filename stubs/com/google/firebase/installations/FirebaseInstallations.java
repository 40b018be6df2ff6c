// Stand-in for Firebase Installations' FirebaseInstallations (a push service, not rebuilt here): it
// makes a random installation id once, handed over later on the main thread, and keeps it.
package com.google.firebase.installations;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public class FirebaseInstallations {
    private static FirebaseInstallations instance;

    private final String fid = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
    private final TaskCompletionSource<String> id = new TaskCompletionSource<>();

    private FirebaseInstallations() {
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations();
        }
        return instance;
    }

    /** The id's task; until it completes, each call asks again for it to complete. */
    public Task<String> getId() {
        if (!id.getTask().isComplete()) {
            new Handler(Looper.getMainLooper()).post(() -> id.trySetResult(fid));
        }
        return id.getTask();
    }
}
