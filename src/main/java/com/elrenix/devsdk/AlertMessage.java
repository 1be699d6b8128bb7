package com.elrenix.devsdk;

import java.util.HashMap;
import java.util.Map;

public class AlertMessage {
	public AlertMessage(String t, String m, AlertMessageCallback cb) {
		// Short form: localized confirm and cancel labels, no parameters.
		this(t, m, LocaleUtils.getString(ResourceIds.btn_confirm), LocaleUtils.getString(ResourceIds.btn_cancel), null, cb);
	}
	
	public AlertMessage(String t, String m, String confirm, String cancel, HashMap<String, Object> p, AlertMessageCallback cb) {
		type = t;
		positiveButtonText = confirm;
		negativeButtonText = cancel;
		message = m;
		parameters = p;
		callback = cb;
		Log.v("New Alert Message: " + t);
	}
	
	/**
	 * Initializers run before the constructor body, which overwrites all six fields, so these
	 * empty defaults never survive construction.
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
	
	/**
	 * Returns the stored map itself; null when built by the short constructor.
	 */
	public Map<String, Object> getParameters() {
		return parameters;
	}
}
