/*
 * Sends a WorkFlowRouteRequest to the router service and returns its WorkFlowRouteResponse. The
 * service URL lives in a static field shared by all instances. The first processCommand call that
 * finds it null looks it up from the core service config, unless setService filled it earlier.
 */
package com.garvilia.router.domain;

import com.garvilia.appconfig.CoreAppConfig;
import com.garvilia.appconfig.CoreServiceConfig;
import com.garvilia.appconfig.client.ConfigClient;
import com.garvilia.fipsnss.FipsException;
import com.garvilia.fipsnss.FipsUtil;

import org.apache.log4j.Logger;

public class WorkFlowRouterCommandHandler {
	private static Logger log = Logger.getLogger(WorkFlowRouterCommandHandler.class.getName());
	static String service = null;

	private void getMyServiceUrl(String myServiceName) throws Exception {
		CoreServiceConfig coreConfig = ConfigClient.getCoreServiceConfig();

		log.info("Looking for service " + myServiceName + " with key " + ConfigClient.getConfigKey());
		coreConfig = ConfigClient.getCoreServiceConfig(ConfigClient.getConfigKey());
		if (coreConfig != null) {
			CoreAppConfig appConfig = coreConfig.getAppConfig(myServiceName);
			if (appConfig != null) {
				service = appConfig.getServiceURL();
				log.info("Found service " + myServiceName + " url of " + service);
				service = "https://" + ConfigClient.getConfigHost() + ":" + ConfigClient.getConfigPort() + service;
				log.info("Found service " + myServiceName + " full url is: " + service);
				// Stores the same URL again through the client, which calls setService.
				WorkFlowRouterClient.setServiceURL(service);
			} else {
				String msg = "!!!!! Could not find a CoreAppConfig section with name: " + myServiceName
						+ "\n Check the coreconfig.xml for that name !!!!!";
				log.error(msg);
				throw new Exception(msg);
			}
		} else {
			String msg = "!!!! Could not find a CoreServiceConfig with key " + ConfigClient.getConfigKey();
			log.error(msg);
			throw new Exception(msg);
		}

	}

	public WorkFlowRouteResponse processCommand(WorkFlowRouteRequest request) {
		Object o = null;

		try {
			if (service == null) {
				getMyServiceUrl("WorkFlowRouterServer");
			}
			try {
				o = FipsUtil.doFipsPost(service, request);
			} catch (FipsException fe) {
				WorkFlowRouteResponse rr = new WorkFlowRouteResponse();
				rr.setSuccess(false);
				rr.setFailReason("WorkflowRouter Server responded with error code: " + fe.getMessage());
				o = rr;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			log.error("Exception sending WorkFlowRouter request. ", ex);
		}

		return (WorkFlowRouteResponse) o;
	}

	public static String getService() {
		return service;
	}

	public static void setService(String service) {
		log.info("setting service to: " + service);
		WorkFlowRouterCommandHandler.service = service;
	}

}
