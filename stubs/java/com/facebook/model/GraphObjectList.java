/*
 * Stand-in for the Facebook SDK 3 GraphObjectList: the app's code only names the type and uses
 * it as a List (see com.facebook.LocalGraph for the stand-in).
 */
package com.facebook.model;

import java.util.List;

/**
 * The SDK's version adds castToListOf and getInnerJSONArray; this one is a plain List.
 */
public interface GraphObjectList<T> extends List<T> {
}
