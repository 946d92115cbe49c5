/*
 * Stand-in for the Facebook SDK 3 Response: the answer of a Graph request from the local
 * folder (see LocalGraph), either a graph object or an error.
 */
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {
	private final GraphObject graphObject;
	private final FacebookRequestError error;

	Response(GraphObject graphObject, FacebookRequestError error) {
		this.graphObject = graphObject;
		this.error = error;
	}

	/**
	 * The SDK's Response also has getGraphObjectAs, getRequest and getConnection; this stub has
	 * none of them.
	 */
	public final GraphObject getGraphObject() {
		return graphObject;
	}

	public final FacebookRequestError getError() {
		return error;
	}

	@Override
	public String toString() {
		return "{Response: graphObject: " + graphObject + ", error: " + error + "}";
	}
}
