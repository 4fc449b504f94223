/*
 * Gives callers static methods to read, create, update and delete work flow routes, list file
 * classes, check whether a document is exempt and find the work group it is routed to. Each call
 * packs its arguments into a list and goes through serviceInteraction. That method wraps them in a
 * WorkFlowRouteRequest with a command name and hands it to one shared
 * WorkFlowRouterCommandHandler. It then unwraps the WorkFlowRouteResponse or turns a failure into
 * WorkFlowRouteException. The file class list is cached in a static field after its first non-null
 * fetch.
 */
package com.garvilia.router.domain;

import com.garvilia.tims.Fileclass;
import com.garvilia.tims.Incident;
import com.garvilia.tims.Supplement;
import com.garvilia.usermanager.domain.UserManagerClient;
import com.garvilia.usermanager.domain.UserManagerException;
import com.garvilia.usermanager.domain.WorkGroup;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class WorkFlowRouterClient {
	/**
	 * One handler serves all calls, and its service URL is static, so setServiceURL affects every
	 * caller.
	 */
	private static WorkFlowRouterCommandHandler cmdHandler = new WorkFlowRouterCommandHandler();
	private static Logger log = Logger.getLogger(WorkFlowRouterClient.class
			.getName());

	/**
	 * Filled by the first getFileClasses call that gets a non-null result and never cleared
	 * afterwards, so later server changes to file classes are not seen by this class.
	 */
	private static List<Fileclass> cacheFileClasses = null;

	/**
	 * Sets the URL of the work flow router service used by the command
	 * handler.
	 * 
	 * @param serviceurl
	 *            the full service URL
	 */
	public static void setServiceURL(String serviceurl) {
		WorkFlowRouterCommandHandler.setService(serviceurl);
	}

	public static void createRoutes(List<WorkFlowRoute> routes)
			throws WorkFlowRouteException {
		serviceInteraction(WorkFlowRouteCommands.CMD_CREATE_ROUTES, routes);
	}// end createRoutes

	public static void updateRoutes(List<WorkFlowRoute> routes)
			throws WorkFlowRouteException {
		serviceInteraction(WorkFlowRouteCommands.CMD_UPDATE_ROUTES, routes);
	}// end updateRoutes

	/**
	 * The three getRoutes overloads send the same command and differ only in how many selection
	 * strings the argument list carries, in the order source, phase, offense code.
	 */
	public static List<WorkFlowRoute> getRoutes(String source)
			throws WorkFlowRouteException {
		ArrayList<String> args = new ArrayList<String>();
		args.add(source);

		return (List<WorkFlowRoute>) serviceInteraction(
				WorkFlowRouteCommands.CMD_GET_ROUTES, args);
	}// end getRoutes

	public static List<WorkFlowRoute> getRoutes(String source, String phase)
			throws WorkFlowRouteException {
		ArrayList<String> args = new ArrayList<String>();
		args.add(source);
		args.add(phase);

		return (List<WorkFlowRoute>) serviceInteraction(
				WorkFlowRouteCommands.CMD_GET_ROUTES, args);
	}// end getRoutes

	public static List<WorkFlowRoute> getRoutes(String source, String phase,
			String offenseCode) throws WorkFlowRouteException {
		ArrayList<String> args = new ArrayList<String>();
		args.add(source);
		args.add(phase);
		args.add(offenseCode);

		return (List<WorkFlowRoute>) serviceInteraction(
				WorkFlowRouteCommands.CMD_GET_ROUTES, args);
	}// end getRoutes

	/**
	 * Deletes by selection strings rather than ids; the service receives the same
	 * CMD_DELETE_ROUTES command either way, told apart only by the list's element type.
	 */
	public static void removeRoute(String source, String phase,
			String offenseCode) throws WorkFlowRouteException {
		ArrayList<String> args = new ArrayList<String>();
		args.add(source);
		args.add(phase);
		args.add(offenseCode);

		serviceInteraction(WorkFlowRouteCommands.CMD_DELETE_ROUTES, args);
	}// end removeRoute

	public static void removeRoute(List<Integer> workFlowRouteIds)
			throws WorkFlowRouteException {
		if (workFlowRouteIds == null) {
			log.warn("removeRoute: the argument is null.  Ignored.");
			return;
		}

		serviceInteraction(WorkFlowRouteCommands.CMD_DELETE_ROUTES,
				workFlowRouteIds);
	}

	/**
	 * Wraps the single id in a one-element list so it reuses the list overload.
	 */
	public static void removeRoute(Integer workFlowRouteId)
			throws WorkFlowRouteException {
		if (workFlowRouteId == null) {
			log.warn("removeRoute: the argument is null.  Ignored.");
			return;
		}

		List<Integer> list = new ArrayList<Integer>();
		list.add(workFlowRouteId);
		removeRoute(list);

	}

	/**
	 * A null response from the service leaves the cache null, so the next call asks the service
	 * again.
	 */
	public static List<Fileclass> getFileClasses() throws WorkFlowRouteException {
		if (cacheFileClasses == null) {
			cacheFileClasses = (List<Fileclass>) serviceInteraction(
					WorkFlowRouteCommands.CMD_GET_FILECLASSES, null);
		}

		return cacheFileClasses;
	}// end getFileClasses

	public static Boolean isExempt(String system, String phase, String documentId)
			throws WorkFlowRouteException {
		ArrayList<String> args = new ArrayList<String>();
		args.add(system);
		args.add(phase);
		args.add(documentId);

		return (Boolean) serviceInteraction(
				WorkFlowRouteCommands.CMD_IS_EXEMPT, args);
	}// end isExempt

	/**
	 * Accepts only the "TIMS" system and uses the incident number as the document id; any other
	 * system throws without calling the service.
	 */
	public static Boolean isExempt(String system, String phase,
			Incident incident) throws WorkFlowRouteException {
		if ("TIMS".equals(system))
			return isExempt(system, phase, incident.getIncidentNumber());

		throw new WorkFlowRouteException(
				"system must be WFUtils.SOURCE_TIMS");
	}// end isExempt

	/**
	 * Accepts only "SUPPLEMENTAL" and sends the supplement id as a decimal string, so supplement
	 * 42 becomes "42".
	 */
	public static Boolean isExempt(String system, String phase,
			Supplement supplement) throws WorkFlowRouteException {
		if ("SUPPLEMENTAL".equals(system))
			return isExempt(system, phase, Integer.toString(supplement
					.getSuppid()));

		throw new WorkFlowRouteException(
				"system must be WFUtils.SOURCE_TIMS_SUP");
	}// end isExempt

	// get the work group assigned to a user defined action
	public static WorkGroup getWorkGroup(String system, String phase,
			String documentId, Integer personnelId) throws WorkFlowRouteException {
		// personnelId is not sent to the service; it is used only when no assigned work group
		// comes back.
		ArrayList<String> args = new ArrayList<String>();
		args.add(system);
		args.add(phase);
		args.add(documentId);

		log.info("getWorkGroup: args " + args);
		WorkGroup rc = (WorkGroup) serviceInteraction(
				WorkFlowRouteCommands.CMD_GET_ASSIGNED_WORKGROUP, args);

		log.info("getWorkGroup: result " + rc);

		// A null result falls back to the person's default work group from the user manager, and a
		// user manager failure is rethrown wrapped in WorkFlowRouteException.
		if (rc == null) {
			try {
				log.info("getWorkGroup: result was NULL looking for default ");
				rc = UserManagerClient.getMyDefaultWorkGroup(personnelId);
				log.info("getWorkGroup: default " + rc);
			} catch (UserManagerException e) {
				log.info("getWorkGroup: Exception thrown " + e.getMessage(), e);
				throw new WorkFlowRouteException(e);
			}
		}

		return rc;
	}// end getWorkGroup

	/**
	 * Same system check as the matching isExempt overload before delegating.
	 */
	public static WorkGroup getWorkGroup(String system, String phase,
			Incident incident, Integer personnelId)
			throws WorkFlowRouteException {
		if ("TIMS".equals(system))
			return getWorkGroup(system, phase, incident.getIncidentNumber(),
					personnelId);

		throw new WorkFlowRouteException(
				"system must be WFUtils.SOURCE_TIMS");
	}// end getWorkGroup

	public static WorkGroup getWorkGroup(String system, String phase,
			Supplement supplement, Integer personnelId)
			throws WorkFlowRouteException {
		if ("SUPPLEMENTAL".equals(system))
			return getWorkGroup(system, phase, Integer.toString(supplement
					.getSuppid()), personnelId);

		throw new WorkFlowRouteException(
				"system must be WFUtils.SOURCE_TIMS_SUP");
	}// end getWorkGroup

	// data is a List of WorkFlowRoute for create and update, and a List of
	// selection strings or route ids for delete
	private static Object serviceInteraction(String command, Object data)
			throws WorkFlowRouteException {
		WorkFlowRouteRequest request = new WorkFlowRouteRequest(data, command);

		Object rc = cmdHandler.processCommand(request);

		// processCommand returns null when sending fails with anything other than a FipsException,
		// and null is not an instance, so that case ends in the second exception below.
		if (rc instanceof WorkFlowRouteResponse) {
			WorkFlowRouteResponse resp = (WorkFlowRouteResponse) rc;

			if (resp.isSuccess()) {
				return resp.getResponse();
			} else {
				throw new WorkFlowRouteException("Service failed. "
						+ resp.getFailReason());
			}
		} else {
			throw new WorkFlowRouteException(
					"Service return object is not WorkFlowRouteResponse?");
		}// end else
	}// end serviceInteraction
}// end class
