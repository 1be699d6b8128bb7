package com.elrenix.devsdk;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Default uncaught-exception handler: reports the crash through LSDevSDK.reportCrash (exception_log),
 * then hands the exception on to the handler that was installed before it.
 */
class CrashReportHandler implements Thread.UncaughtExceptionHandler {
	private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		StringWriter stackTrace = new StringWriter();
		throwable.printStackTrace(new PrintWriter(stackTrace));
		LSDevSDK.reportCrash(throwable.getClass().getName(), stackTrace.toString(), "uncaught_exception");

		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, throwable);
		}
	}
}
