package com.garvilia.router.domain;

import java.io.Serializable;

/**
 * Serializable because it is posted as a Java-serialized object.
 */
public class WorkFlowRouteRequest implements Serializable {
	Object data;
	String command;

	public WorkFlowRouteRequest(Object data, String command) {
		this.data = data;
		this.command = command;
	}

	public Object getData() {
		return data;
	}

	public String getCommand() {
		return command;
	}

}// end class WorkFlowRouteRequest
