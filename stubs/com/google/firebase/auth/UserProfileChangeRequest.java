// Stand-in for the Firebase Auth SDK class com.google.firebase.auth.UserProfileChangeRequest,
// in memory, written for this app's tests and runs.
package com.google.firebase.auth;

public class UserProfileChangeRequest {

    private final String displayName;
    // Only a name that was set on the builder is applied; null then clears it.
    private final boolean displayNameSet;

    private UserProfileChangeRequest(String displayName, boolean displayNameSet) {
        this.displayName = displayName;
        this.displayNameSet = displayNameSet;
    }

    public String getDisplayName() {
        return displayName;
    }

    boolean isDisplayNameSet() {
        return displayNameSet;
    }

    public static class Builder {
        private String displayName;
        private boolean displayNameSet;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            this.displayNameSet = true;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayName, displayNameSet);
        }
    }
}
