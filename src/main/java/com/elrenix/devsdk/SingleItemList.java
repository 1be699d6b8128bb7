/*
 * A String list created holding one item, which also keeps the APICallback it was made for in
 * owner.
 */
package com.elrenix.devsdk;

import java.util.ArrayList;

class SingleItemList extends ArrayList<String> {
	final APICallback owner;

	SingleItemList(APICallback owner, String item) {
		this.owner = owner;
		add(item);
	}
}
