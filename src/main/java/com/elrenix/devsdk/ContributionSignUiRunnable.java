/*
 * Reloads the contribution screen, reaching its activity through the success listener and then the
 * sign listener.
 */
package com.elrenix.devsdk;

class ContributionSignUiRunnable implements Runnable {
	ContributionSignUiRunnable(ContributionSignSuccessListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.parent.activity.loadContribution();
	}
	
	private final ContributionSignSuccessListener listener;
}
