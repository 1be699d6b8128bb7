/*
 * A final class with no members, so it holds no state.
 */
package com.elrenix.devsdk;

public final class OfferWallHelper {
}
