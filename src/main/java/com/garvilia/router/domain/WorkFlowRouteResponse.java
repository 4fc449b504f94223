/*
 * Carries the outcome of one router command: a success flag, the command's result object and a
 * reason text for failures. success keeps Java's default of false until setSuccess(true) is
 * called, so a response given only a fail reason reads as failed.
 */
package com.garvilia.router.domain;

import java.io.Serializable;

public class WorkFlowRouteResponse implements Serializable {
	boolean success;
	String failReason;
	Object response;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getFailReason() {
		return failReason;
	}

	public void setFailReason(String failReason) {
		this.failReason = failReason;
	}

	public Object getResponse() {
		return response;
	}

	public void setResponse(Object response) {
		this.response = response;
	}

}// end class WorkFlowRouteResponse
