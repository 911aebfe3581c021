// Stand-in for Firebase Auth (com.google.firebase.auth): not served here; only the members this app calls.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** A generic OAuth provider (for example "apple.com") with the scopes to ask for. */
public class OAuthProvider extends FederatedAuthProvider {

    private final String providerId;
    private final List<String> scopes;

    private OAuthProvider(String providerId, List<String> scopes) {
        this.providerId = providerId;
        this.scopes = scopes;
    }

    @NonNull
    public static Builder newBuilder(@NonNull String providerId) {
        return new Builder(providerId);
    }

    public static class Builder {
        private final String providerId;
        private final List<String> scopes = new ArrayList<>();

        private Builder(String providerId) {
            this.providerId = providerId;
        }

        @NonNull
        public Builder setScopes(@NonNull List<String> scopes) {
            this.scopes.clear();
            this.scopes.addAll(scopes);
            return this;
        }

        @NonNull
        public OAuthProvider build() {
            return new OAuthProvider(providerId, new ArrayList<>(scopes));
        }
    }
}
