/*
 * Two-value gender that DeviceUser stores and that is mapped for Appodeal and the server.
 */
package com.elrenix.devsdk;

public enum Gender {
    MALE, FEMALE
}
