/*
 * Stand-in for the Facebook SDK 3 GraphUser: a user object from the local folder (see
 * com.facebook.LocalGraph), read through GraphObject.Factory.
 */
package com.facebook.model;

public interface GraphUser extends GraphObject {
	public String getId();

	/**
	 * The SDK's GraphUser also has getters such as getFirstName, getLastName and getBirthday.
	 */
	public String getName();
}
