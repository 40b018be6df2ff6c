// Stand-in for Firebase Installations' FirebaseInstallations (a push service, not rebuilt here): it
// makes a random installation id once, there from the start as a completed task, and keeps it.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstallations {
    private static FirebaseInstallations instance;

    /**
     * Made anew on every process start, while the real installation id persists on the device.
     */
    private final Task<String> id = Tasks.forResult(UUID.randomUUID().toString().replace("-", "").substring(0, 22));

    private FirebaseInstallations() {
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations();
        }
        return instance;
    }

    /** The id's task, completed since the installation was made. */
    public Task<String> getId() {
        return id;
    }
}
