/*
 * Turns a people query result into a list of GoogleUser objects for a GetFriendListCallback.
 * onResult casts the result and passes it to deliverFriends. When the value read through a().f()
 * is 0, it walks the buffer entry by entry. Otherwise it logs the value and still hands the
 * callback a list, which is then empty.
 */
package com.elrenix.devsdk;

import com.google.android.gms.common.api.aa;
import com.google.android.gms.common.api.z;
import com.google.android.gms.plus.a.b.a;
import com.google.android.gms.plus.a.b.k;

import java.util.ArrayList;

class FriendListResultCallback implements aa {
	private final GetFriendListCallback callback;

	FriendListResultCallback(GetFriendListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResult(z result) {
		deliverFriends((com.google.android.gms.plus.d) result);
	}

	public void deliverFriends(com.google.android.gms.plus.d peopleData) {
		ArrayList<GoogleUser> friendList = new ArrayList<>();
		if (peopleData.a().f() == 0) {
			k buffer = peopleData.c();

			try {
				int count = buffer.a();

				for (int i = 0; i < count; ++i) {
					Log.v("Friend " + i + ": " + buffer.b(i).f() + " "
							+ (buffer.b(i).h() == null ? null : buffer.b(i).h().f()));
					a googleFriend = buffer.b(i);

					// A null name becomes "", and so does a missing h() object or a null h().f().
					// Every GoogleUser therefore gets non-null name and avatar strings.
					String name = googleFriend.f() == null ? "" : googleFriend.f();

					String avatarUrl = googleFriend.h() == null ? "" : (
							googleFriend.h().f() == null ? "" : googleFriend.h().f());
					friendList.add(new GoogleUser(googleFriend.g(), name, avatarUrl));
				}
			} finally {
				// In a finally block, so buffer.c() is called whether or not building an entry
				// throws.
				buffer.c();
			}
		} else {
			Log.v("Error requesting visible circles: " + peopleData.a());
		}

		callback.onFinished(friendList);
	}
}
