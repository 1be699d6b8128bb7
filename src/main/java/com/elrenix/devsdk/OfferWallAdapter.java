/*
 * Fills a list view with OfferItem rows, inflating one offer_wall_item layout per entry. The list
 * is held by reference from the constructor, so the count and rows follow whatever it holds.
 * getView reuses recycled rows and rewrites every field and visibility on each call. It passes the
 * icon to a displayer built on the shared LSDevSDK.imageLoader, and reads the button text and
 * color from the row's context cast to Activity, so the adapter needs an Activity context.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class OfferWallAdapter extends BaseAdapter {

	private ArrayList<OfferItem> items;
	private LayoutInflater inflater;
	private com.d.a.c imageLoader;
	private com.d.a.l imageDisplayer;

	public OfferWallAdapter(Context context, ArrayList<OfferItem> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = LSDevSDK.imageLoader;
		// The displayer is built once around the shared loader, and every row goes through this
		// same instance.
		this.imageDisplayer = new com.d.a.l(this.imageLoader);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an id moves with its slot when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated only when no recycled view is offered; a null parent means the row
		// does not take layout params from the list.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.offer_wall_item, null);
		}

		ImageView icon = (ImageView) convertView.findViewById(R.id.ItemImage);
		TextView title = (TextView) convertView.findViewById(R.id.ItemTitle);
		TextView subtitleBig = (TextView) convertView.findViewById(R.id.ItemSubTitle1);
		TextView button = (TextView) convertView.findViewById(R.id.ItemStatus);
		TextView points = (TextView) convertView.findViewById(R.id.ItemPrize);
		TextView subtitle = (TextView) convertView.findViewById(R.id.ItemSubTitle2);

		OfferItem item = this.items.get(position);

		title.setText(item.getSubtitle());
		subtitle.setText(item.getRewardText());
		subtitleBig.setText(item.getUrl());

		// Visibility is set in both branches because a recycled row may still carry the GONE or
		// VISIBLE state of the offer it showed before.
		if (item.getUrl().compareTo("") == 0) {
			subtitleBig.setVisibility(View.GONE);
		} else {
			subtitleBig.setVisibility(View.VISIBLE);
		}

		if (item.getRewardText().compareTo("") == 0) {
			subtitle.setVisibility(View.GONE);
		} else {
			subtitle.setVisibility(View.VISIBLE);
		}

		points.setText(item.formatPoints());

		if (item.featured) {
			points.setTextColor(Color.RED);
		} else {
			points.setTextColor(Color.BLACK);
		}

		points.setVisibility(View.VISIBLE);

		this.imageDisplayer.a(icon, item.getTitle());

		button.setText(item.getButtonText((Activity) convertView.getContext()));

		button.setBackgroundColor(item.getTextColor((Activity) convertView.getContext()));

		return convertView;
	}
}
