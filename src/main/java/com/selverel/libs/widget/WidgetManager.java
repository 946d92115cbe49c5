package com.selverel.libs.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The WidgetManager helps you walk view trees for finding views,
 * toggling visibility, or any number of other operations.
 * A 'Widget' is any view that contains info saying is a widget
 * and it's own widget id. Calling WidgetManager.makeWidget(View),
 * then the View becomes a target for every operation (traversals 
 * stop at widgets)
 * 
 */
public class WidgetManager {
	
	/**
	 * Info is attached only once, so an existing uid stays stable.
	 */
	public static void makeWidget(View v) {
		if(getInfo(v) == null) {
			WidgetInfo wi = new WidgetInfo();
			v.setTag(R.id.widgetManager_widget, wi);
		}
	}
	
	public static WidgetInfo getInfo(View v) {
		return (WidgetInfo)v.getTag(R.id.widgetManager_widget);
	}
	
	public static boolean isWidget(View v) {
		WidgetInfo wi = getInfo(v);
		if(wi != null) return wi.isWidget;
		return false;
	}	
	
	public static View getContentView(Activity a) {
		return a.findViewById(android.R.id.content);
	}

	public static View findViewById(Activity a, int id) {
		return findViewById(getContentView(a),id);
	}
	
	/**
	 * Depth-first search returning the first match in child order, or null. A widget child is
	 * matched only by its own id and is never searched inside.
	 */
	public static View findViewById(View v, int id) {
		
		if(!isWidget(v) && v.getId() == id) return v;
		else if(v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			int n = vg.getChildCount();
			View child;
			View test;
			for(int a=0;a<n;++a) {
				child = vg.getChildAt(a);
				if(isWidget(child)) {
					if(child.getId() == id) return child;
				}else if((test = findViewById(child,id)) != null) return test;
			}
		}
		return null;
	}
	
	/**
	 * A false from the visitor aborts the whole walk and returns false. A false on v itself skips
	 * its children, and widget children are visited but not descended into.
	 */
	public static boolean traverseViews(View v, OnVisit onVisit) {
		if(onVisit.onVisit(v)) {
			if(v instanceof ViewGroup) {
				ViewGroup g = (ViewGroup)v;
				View child;
				int n = g.getChildCount();
				for(int a=0;a<n;++a) {
					child = g.getChildAt(a);
					if(isWidget(child)) {
						if(!onVisit.onVisit(child)) return false;
					}else if(!traverseViews(child,onVisit)) return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns true when the view is made visible. Both INVISIBLE and GONE become VISIBLE, and
	 * VISIBLE becomes GONE.
	 */
	public static boolean toggleVisibility(View v) {
		if(v.getVisibility() == View.VISIBLE) {
			v.setVisibility(View.GONE);
		}else {
			v.setVisibility(View.VISIBLE);
			return true;
		}
		return false;
	}

	public interface OnSizeChangedListener {
		public void onSizeChanged(View v,int w, int h, int oldw, int oldh);
	}

	public interface OnVisit {

		public boolean onVisit(View v);
	}

	public static class WidgetInfo {
		
		static Object lock = new Object();
		static int lastId = 1;
		boolean isWidget;
		int uid;
		
		public WidgetInfo() {
			uid = getUID();
			isWidget = true;
		}
		
		/**
		 * The lock makes each increment atomic across threads. Ids start at 1.
		 */
		static int getUID() {
			synchronized(lock) {
				return lastId++;
			}
		}
	}
	
}
