/*
 * Holds one process-wide MultiplexRunnable that answers numbered requests, and converts its
 * answers to int or boolean; with no runnable set, every request yields null, 0 or false.
 */
package com.selverel.libs.activities;

import com.selverel.utils.MultiplexRunnable;

public class Config {
	static MultiplexRunnable decider = null;

	public static void setOnEventRunnable(MultiplexRunnable decider) {
		Config.decider = decider;
	}

	public static Object run(Object oin, int i) {
		if (decider != null)
			return decider.run(oin, i);

		return null;
	}

	/**
	 * Floats and doubles are truncated toward zero, so 2.9 gives 2; any other type gives 0.
	 */
	public static int runInt(Object oin, int i) {
		Object o = run(oin, i);
		if (o instanceof Integer)
			return (((Integer) o).intValue());
		else if (o instanceof Float)
			return (((Float) o).intValue());
		else if (o instanceof Double)
			return (((Double) o).intValue());
		else
			return 0;
	}

	public static boolean runBoolean(Object oin, int i) {
		Object o = run(oin, i);
		return getBoolean(o);
	}

	/**
	 * Only Boolean and Integer count; a nonzero Integer is true.
	 */
	public static boolean getBoolean(Object o) {
		if (o != null)
			if (o instanceof Boolean)
				return ((Boolean) o).booleanValue();
			else if (o instanceof Integer)
				return (((Integer) o).intValue() != 0);
		return false;
	}
}
