// Stand-in for Firebase Auth (com.google.firebase.auth): not served here; only the members this app calls (read only for logging).
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {

    @Nullable
    Object getUser();

    @Nullable
    Object getCredential();

    @Nullable
    Object getAdditionalUserInfo();
}
