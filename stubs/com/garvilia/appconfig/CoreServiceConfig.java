// Stand-in for the core configuration of one key: its app sections by name.
package com.garvilia.appconfig;

import java.util.Map;

public class CoreServiceConfig {
	Map<String, CoreAppConfig> apps;

	public CoreServiceConfig(Map<String, CoreAppConfig> apps) {
		this.apps = apps;
	}

	public CoreAppConfig getAppConfig(String name) {
		return apps.get(name);
	}

}// end class CoreServiceConfig
