// Stand-in for Firebase Auth (com.google.firebase.auth): not served here; only the members this app calls. Sign-in reports failure.
package com.google.firebase.auth;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

/** No sign-in service here: nothing is ever pending and every provider sign-in fails. */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    @NonNull
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    @Nullable
    public Task<AuthResult> getPendingAuthResult() {
        return null;
    }

    @NonNull
    public Task<AuthResult> startActivityForSignInWithProvider(@NonNull Activity activity, @NonNull FederatedAuthProvider federatedAuthProvider) {
        return Tasks.forException(new FirebaseException("Firebase sign-in is not available in this build"));
    }
}
