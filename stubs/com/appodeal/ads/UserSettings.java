// Stand-in for the Appodeal SDK's UserSettings: holds what AppodealController sets.
package com.appodeal.ads;

/**
 * Stores each given setting and returns this, so setters chain.
 */
public class UserSettings {
    public enum Gender { MALE, FEMALE }

    String facebookId;
    Gender gender;
    String email;

    public UserSettings setFacebookId(String facebookId) {
        this.facebookId = facebookId;
        return this;
    }

    public UserSettings setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public UserSettings setEmail(String email) {
        this.email = email;
        return this;
    }
}
