/*
 * Holds one alert's data: a type tag, the message, confirm and cancel button labels, an optional
 * parameter map and the AlertMessageCallback that answers it. A constructor sets all of it, and
 * the getters only read it back.
 */
package com.elrenix.devsdk;

import java.util.HashMap;
import java.util.Map;

public class AlertMessage {
	public AlertMessage(String type, String message, AlertMessageCallback callback) {
		// Takes the button labels from LocaleUtils for btn_confirm and btn_cancel, and leaves
		// parameters null.
		this(type, message, LocaleUtils.getString(ResourceIds.btn_confirm), LocaleUtils.getString(ResourceIds.btn_cancel), null, callback);
	}
	
	public AlertMessage(String type, String message, String confirm, String cancel, HashMap<String, Object> parameters, AlertMessageCallback callback) {
		this.type = type;
		this.positiveButtonText = confirm;
		this.negativeButtonText = cancel;
		this.message = message;
		this.parameters = parameters;
		this.callback = callback;
		Log.v("New Alert Message: " + type);
	}
	
	/**
	 * These empty-string defaults never last: both constructors assign every field, so a null
	 * argument stays null.
	 */
	private String type = "";
	private String message = "";
	private String positiveButtonText = "";
	private String negativeButtonText = "";
	private Map<String, Object> parameters;
	private AlertMessageCallback callback;
	
	public String getMessage() {
		return message;
	}
	
	public String getPositiveButtonText() {
		return positiveButtonText;
	}
	
	public String getNegativeButtonText() {
		return negativeButtonText;
	}
	
	public AlertMessageCallback getCallback() {
		return callback;
	}
	
	public String getType() {
		return type;
	}
	
	public Map<String, Object> getParameters() {
		return parameters;
	}
}
