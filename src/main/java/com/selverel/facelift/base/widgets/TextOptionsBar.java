/*
 * Lays out a horizontal row of tappable text items separated by thin vertical lines, and reports
 * taps to a Delegate with the item's position and id. addText only records an item. refresh
 * rebuilds every child from the list with the current colour, size and padding, so it must run
 * after items are added or settings change.
 */
package com.selverel.facelift.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selverel.facelift.base.style.Colors;
import com.selverel.libs.drawable.ButtonDrawable;
import com.selverel.libs.widget.WidgetManager;
import com.selverel.utils.DeviceInfo;

import java.util.ArrayList;

public class TextOptionsBar extends LinearLayout {

	public interface Delegate {
		void onBarPressed(TextOptionsBar textBar, int pos, Object id);
	}

    public Delegate delegate;
	
	
	private static class Item {
		Object id;
		TextView view;
		int childIndex;
		
		Item(TextView view, Object id) {
			this.view = view;
			this.id = id;
		}
	}
	
	/**
	 * Starts at 0 until setTextSize is called.
	 */
	float textSize;
	ArrayList<Item> list = new ArrayList<Item>();

	int sepFG = Colors.FGColor;
	int textColor = 0xFFFFFFFF;

	/**
	 * 25*x/25f reduces to x, so the side padding is screenSize() in dp.
	 */
	int itemPadH = (int)DeviceInfo.dpToPixels(25*DeviceInfo.screenSize()/25f);
	int itemPadV = DeviceInfo.dpToPixels(10);
	
	public TextOptionsBar(Context context) {
		this(context,null);
	}
	
	public TextOptionsBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		WidgetManager.makeWidget(this);
		setOrientation(HORIZONTAL);
	}
	
	public void setTextColor(int color) {
		this.textColor = color;
		refresh();
	}
	
	/**
	 * Returns the child position, which counts separators: the third item sits at child 4. Ids
	 * must be non-null because equals is called on them.
	 */
	public int getIndex(Object id) {
		for(int i =0; i < list.size(); i++) {
			if(list.get(i).id.equals(id)) {
				return list.get(i).childIndex;
			}
		}
		return -1;
	}
	
	
	public View addSeparater() {
		View v = new View(getContext());
		v.setBackgroundColor(sepFG);
		addView(v);
		v.getLayoutParams().width = DeviceInfo.dpToPixels(1);
		v.getLayoutParams().height= LayoutParams.MATCH_PARENT;
		LayoutParams lp = (LayoutParams)v.getLayoutParams();
		lp.topMargin = DeviceInfo.dpToPixels(10);
		lp.bottomMargin = lp.topMargin;
		return v;
	}
	
	
	public void addText(CharSequence text, Object id) {
		TextView tv = new TextView(getContext());
		tv.setText(text);
		
		tv.setBackgroundDrawable(new ButtonDrawable());
		
		
		Item it = new Item(tv, id);
		list.add(it);
		// The captured list position, not the child index, is what onItemSelected reports.
		final int index = list.size()-1;
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemSelected(v, index);
			}
		});
		
		
	}
	
	
	public void setTextSize(float pts) {
		this.textSize = pts;
		refresh();
	}
	
	public void refresh() {
		
		removeAllViews();
		
		for(int i = 0; i < list.size(); i++) {
			if(i>0) {
				addSeparater();
			}
			Item item = list.get(i);
			item.view.setTextColor(textColor);
			item.view.setTextSize(textSize);
			View v = item.view;
			addView(item.view);
			// Recorded here because each separator before an item shifts its child index.
			item.childIndex = getChildCount()-1;
			
			v.setPadding(itemPadH,itemPadV,itemPadH,itemPadV);

		}
	}
	
	public void onItemSelected(View v, int index) {
		if(delegate != null) {
			delegate.onBarPressed(this, index, list.get(index).id);
		}	
	}
	
	
}
