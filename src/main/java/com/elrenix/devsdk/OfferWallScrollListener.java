package com.elrenix.devsdk;

import android.widget.AbsListView;

class OfferWallScrollListener implements AbsListView.OnScrollListener {
	OfferWallScrollListener(OfferWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Pull to refresh is allowed only while the list is at its very top, so dragging down
		// mid list scrolls instead of refreshing.
		this.activity.swipeLayout.setEnabled(firstVisibleItem == 0
				&& (view.getChildCount() == 0 || view.getChildAt(0).getTop() >= view.getPaddingTop()));
	}
	private final OfferWallActivity activity;
}
