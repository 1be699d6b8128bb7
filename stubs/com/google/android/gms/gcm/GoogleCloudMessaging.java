// Stand-in for Play services' GoogleCloudMessaging: the type of a GCM broadcast (its "message_type"
// extra, "gcm" for a message) and registration. Settings section "google": gcm_token is the token
// register gives; without it register fails with SERVICE_NOT_AVAILABLE.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.Arrays;

import standin.Settings;

public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    /** The message type, interned so that it compares equal to the MESSAGE_TYPE_ literals with ==. */
    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type == null ? MESSAGE_TYPE_MESSAGE : type.intern();
    }

    /** Registers for messages from the senders (project numbers); returns the registration token. */
    public String register(String... senderIds) throws IOException {
        String token = Settings.section("google").optString("gcm_token");
        if (token.isEmpty()) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        System.out.println("[google stand-in] GCM registration for " + Arrays.toString(senderIds) + ": " + token);
        return token;
    }
}
