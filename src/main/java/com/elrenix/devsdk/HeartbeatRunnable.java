/*
 * Posted by HeartBeatController's handler. Each run sends one beat, and that beat schedules the
 * next.
 */
package com.elrenix.devsdk;

class HeartbeatRunnable implements Runnable {

	@Override
	public void run() {
		HeartBeatController.sendBeat();
	}
}
