/*
 * A base class whose turnOn and turnOff check isOn first, so subclasses put only the change itself
 * into onDo and offDo.
 */
package com.selverel.libs.simpleswitch;

/**
 * Something that can be turned on and off. turnOn and turnOff act only when the switch is not
 * already in that position, as isOn tells.
 */
public abstract class Switch {

	public void turnOn() {
		if (!isOn())
			onDo();
	}

	public void turnOff() {
		if (isOn())
			offDo();
	}

	protected abstract void onDo();

	protected abstract void offDo();

	public abstract boolean isOn();
}
