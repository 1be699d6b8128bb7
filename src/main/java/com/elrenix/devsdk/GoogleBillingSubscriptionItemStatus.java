/*
 * A status record with a fixed productId; active and secondsToExpiration can be changed in place
 * through their setters.
 */
package com.elrenix.devsdk;

/**
 * A subscription's status as the server reports it: active or not, and the seconds left.
 */
public class GoogleBillingSubscriptionItemStatus {
	private final String productId;
	private boolean active;
	/**
	 * The setter stores any int unchanged, including zero or negative values.
	 */
	private int secondsToExpiration;

	public GoogleBillingSubscriptionItemStatus(String productId, boolean active, int secondsToExpiration) {
		this.productId = productId;
		this.active = active;
		this.secondsToExpiration = secondsToExpiration;
	}

	public String getProductId() {
		return productId;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public int getSecondsToExpiration() {
		return secondsToExpiration;
	}

	public void setSecondsToExpiration(int secondsToExpiration) {
		this.secondsToExpiration = secondsToExpiration;
	}
}
