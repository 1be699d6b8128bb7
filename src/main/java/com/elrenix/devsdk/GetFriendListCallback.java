/*
 * Passes data[0] to onGetFriendList as a GoogleUser list through an unchecked cast.
 */
package com.elrenix.devsdk;

import java.util.ArrayList;

public abstract class GetFriendListCallback implements AdFinishListener {
	@Override
	public void onFinished(Object... data) {
		onGetFriendList((ArrayList<GoogleUser>) data[0]);
	}
	
	public abstract void onGetFriendList(ArrayList<GoogleUser> friendList);
}
