// Stand-in for the core configuration's app section: its service URL.
package com.garvilia.appconfig;

public class CoreAppConfig {
	String serviceURL;

	public CoreAppConfig(String serviceURL) {
		this.serviceURL = serviceURL;
	}

	public String getServiceURL() {
		return serviceURL;
	}

}// end class CoreAppConfig
