/*
 * Stand-in for the Facebook SDK 3 GraphObject (see com.facebook.LocalGraph for the stand-in):
 * a JSON object from the local folder. Factory.create makes typed views as the SDK does, with a
 * proxy whose getters read the JSON keys (getId -> "id", getFirstName -> "first_name").
 */
package com.facebook.model;

import org.json.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;

public interface GraphObject {
	public JSONObject getInnerJSONObject();

	public final class Factory {
		private Factory() {
		}

		public static GraphObject create(JSONObject json) {
			return create(json, GraphObject.class);
		}

		public static <T extends GraphObject> T create(final JSONObject json, Class<T> graphObjectClass) {
			Object proxy = Proxy.newProxyInstance(graphObjectClass.getClassLoader(), new Class<?>[] { graphObjectClass },
					new InvocationHandler() {
						@Override
						public Object invoke(Object proxy, Method method, Object[] args) {
							String name = method.getName();
							if (method.getDeclaringClass() == Object.class) {
								if (name.equals("equals")) {
									return proxy == args[0];
								} else if (name.equals("hashCode")) {
									return System.identityHashCode(proxy);
								}
								return "GraphObject" + json;
							}
							if (name.equals("getInnerJSONObject")) {
								return json;
							}
							if (name.startsWith("get") && name.length() > 3 && (args == null || args.length == 0)) {
								String key = name.substring(3).replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.US);
								Object value = json.opt(key);
								if (value == null || value == JSONObject.NULL) {
									return null;
								}
								// The SDK coerces a value to the getter's type, wrapping nested
								// objects as GraphObject and arrays as GraphObjectList; here only
								// String is converted.
								return method.getReturnType() == String.class ? value.toString() : value;
							}
							// Setters, which the SDK's proxies accept, throw here.
							throw new UnsupportedOperationException(name);
						}
					});
			return graphObjectClass.cast(proxy);
		}
	}
}
