/*
 * An immutable value holder: the constructor sets all seven fields, and only getters read them.
 */
package com.elrenix.devsdk;

/**
 * One in-app product as Google Play describes it (getItemsDetail).
 */
public class GoogleBillingItem {
	private final String productId;
	private final String type;
	private final String price;
	/**
	 * Kept as the string it was given, not parsed; callers must convert it before doing any
	 * arithmetic.
	 */
	private final String priceAmountMicros;
	private final String priceCurrencyCode;
	private final String title;
	private final String description;

	public GoogleBillingItem(String productId, String type, String price, String priceAmountMicros, String priceCurrencyCode, String title, String description) {
		this.productId = productId;
		this.type = type;
		this.price = price;
		this.priceAmountMicros = priceAmountMicros;
		this.priceCurrencyCode = priceCurrencyCode;
		this.title = title;
		this.description = description;
	}

	public String getProductId() {
		return productId;
	}

	public String getType() {
		return type;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceAmountMicros() {
		return priceAmountMicros;
	}

	public String getPriceCurrencyCode() {
		return priceCurrencyCode;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
