// Stand-in for Firebase Auth (com.google.firebase.auth): not served here; only the members this app calls.
package com.google.firebase.auth;

/** A sign-in provider that runs in its own activity. */
public abstract class FederatedAuthProvider {
}
