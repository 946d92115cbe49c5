/*
 * Stand-in for the Facebook SDK 3 PickerFragment (see com.facebook.LocalGraph for the stand-in:
 * its list comes from a Graph path answered from the local folder). A support-v4 Fragment showing
 * the loaded objects in a plain ListView; a tap selects (again: deselects) and is reported.
 */
package com.facebook.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public abstract class PickerFragment<T extends GraphObject> extends Fragment {
	public interface OnErrorListener {
		public void onError(PickerFragment<?> fragment, FacebookException error);
	}

	public interface OnSelectionChangedListener {
		public void onSelectionChanged(PickerFragment<?> fragment);
	}

	private final Class<T> graphObjectClass;
	private OnErrorListener onErrorListener;
	private OnSelectionChangedListener onSelectionChangedListener;
	private ArrayAdapter<String> adapter;
	private boolean loadStarted;
	final ArrayList<T> items = new ArrayList<T>();
	final ArrayList<T> selection = new ArrayList<T>();

	PickerFragment(Class<T> graphObjectClass, Bundle args) {
		this.graphObjectClass = graphObjectClass;
		setArguments(args);
	}

	abstract Request getRequestForLoadData(Session session);

	abstract boolean isMultiSelect();

	abstract String getText(T item);

	public void setOnErrorListener(OnErrorListener onErrorListener) {
		this.onErrorListener = onErrorListener;
	}

	public void setOnSelectionChangedListener(OnSelectionChangedListener onSelectionChangedListener) {
		this.onSelectionChangedListener = onSelectionChangedListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The SDK's picker shows pictures and checkboxes in its own layout; this stub shows only
		// each item's text in a simple list.
		ListView list = new ListView(getActivity());
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
		fillAdapter();
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				select(items.get(position));
			}
		});
		return list;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		adapter = null;
	}

	/**
	 * Loads the list in the background unless it is loaded or loading already and forceReload is
	 * false. Errors go to the OnErrorListener.
	 */
	public void loadData(boolean forceReload) {
		if (loadStarted && !forceReload) {
			return;
		}
		loadStarted = true;
		Request request = getRequestForLoadData(Session.getActiveSession());
		request.setCallback(new Request.Callback() {
			@Override
			public void onCompleted(Response response) {
				loaded(response);
			}
		});
		request.executeAsync();
	}

	private void loaded(Response response) {
		if (response.getError() != null) {
			loadStarted = false;
			if (onErrorListener != null) {
				onErrorListener.onError(this, new FacebookException(response.getError().getErrorMessage()));
			}
			return;
		}
		items.clear();
		selection.clear();
		// The SDK follows paging links to load more results; here only the "data" array of the one
		// file is read.
		JSONArray data = response.getGraphObject().getInnerJSONObject().optJSONArray("data");
		for (int i = 0; data != null && i < data.length(); i++) {
			JSONObject json = data.optJSONObject(i);
			if (json != null) {
				items.add(GraphObject.Factory.create(json, graphObjectClass));
			}
		}
		fillAdapter();
	}

	private void fillAdapter() {
		if (adapter != null) {
			adapter.clear();
			for (T item : items) {
				adapter.add(getText(item));
			}
		}
	}

	void select(T item) {
		if (!selection.remove(item)) {
			if (!isMultiSelect()) {
				selection.clear();
			}
			selection.add(item);
		}
		if (onSelectionChangedListener != null) {
			onSelectionChangedListener.onSelectionChanged(this);
		}
	}
}
