// Stand-in for the Chartboost SDK's CBError, holding the impression error kinds ChartboostListener receives.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError { NO_AD_FOUND, SESSION_NOT_STARTED }
}
