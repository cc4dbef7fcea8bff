/*
 * Base for list adapters that keep their items in a List<T> and share a LayoutInflater, with
 * position-based ids. Subclasses draw rows in getItemView, which getView calls directly.
 */
package com.lx.xingcheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base BaseAdapter for ListView
 * 
 */
public abstract class GenericListAdapter<T> extends BaseAdapter {
	protected List<T> items;
	protected LayoutInflater inflater;

	public GenericListAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);

		items = new ArrayList<T>();
	}

	/**
	 * Swaps in the caller's list without notifying, so refresh afterwards; a later appendItems
	 * needs this list to allow clear and addAll.
	 */
	public void setItems(List<T> items) {
		this.items = items;
	}

	/**
	 * Example: with 3 items held and 2 given, the result is 5 items, or 2 when isClear is true;
	 * the list is then told to redraw.
	 */
	public void appendItems(List<T> items, boolean isClear) {
		if (isClear)
			this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public abstract View getItemView(int position, View convertView,
			ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		return getItemView(position, convertView, parent);
	}

}
