package com.elrenix.devsdk;

import java.util.ArrayList;

class SingleItemList extends ArrayList<String> {
	final GoogleBillingSubscribeActivity$1 owner;

	SingleItemList(GoogleBillingSubscribeActivity$1 owner, String item) {
		this.owner = owner;
		add(item);
	}
}
