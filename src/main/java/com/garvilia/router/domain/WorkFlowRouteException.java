/*
 * Checked exception for router failures, built from a message or wrapping another exception as its
 * cause.
 */
package com.garvilia.router.domain;

public class WorkFlowRouteException extends Exception
{
	public WorkFlowRouteException(String msg)
	{
		super(msg);
	}

    public WorkFlowRouteException(Exception e)
	{
		super(e);
	}
}

//end class WorkFlowRouteException
