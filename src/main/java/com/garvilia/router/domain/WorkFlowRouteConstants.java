/*
 * Shared phase names and action names used as string values in routes.
 */
package com.garvilia.router.domain;

public class WorkFlowRouteConstants {
	// Phases
	public static final String PHASE_INIT = "IMPORT";
	public static final String PHASE_SUBMIT = "REVIEW";

	// Actions
	public static final String ACTION_EXEMPT = "EXEMPT";
	public static final String ACTION_WORKGROUP = "WORKGROUP";

}
