/*
 * Switches are matched to states by equals, so any object, including null, can serve as a state.
 */
package com.selverel.facelift.base;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns switches on and off by state: each switch is added with the states it is on in, and
 * setState turns every other switch off, then the switches of the new state on.
 */
public class StateSwitcher {

	public interface Switch {
		public void turnOn();
		public void turnOff();
	}

	static class Entry {
		Switch theSwitch;
		List<Object> states;
	}

	ArrayList<Entry> entries = new ArrayList<Entry>();

	/** The state last set, null before the first setState. */
	public Object curState = null;

	public void add(Switch theSwitch, Object... states) {
		Entry entry = new Entry();
		entry.theSwitch = theSwitch;
		entry.states = Arrays.asList(states);
		entries.add(entry);
	}

	/**
	 * Every switch is turned off before any is turned on, so switches of two states are never on
	 * at once. A switch listed under both the old and the new state is not turned off, yet gets
	 * turnOn again.
	 */
	public void setState(Object state) {
		curState = state;
		for (Entry entry : entries) {
			if (!entry.states.contains(state))
				entry.theSwitch.turnOff();
		}
		for (Entry entry : entries) {
			if (entry.states.contains(state))
				entry.theSwitch.turnOn();
		}
	}
}
