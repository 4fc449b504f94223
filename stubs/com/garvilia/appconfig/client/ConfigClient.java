// Stand-in for the core configuration client: reads stubs/coreconfig.xml.
// The system property coreconfig.key overrides the key that the file names.
package com.garvilia.appconfig.client;

import com.garvilia.appconfig.CoreAppConfig;
import com.garvilia.appconfig.CoreServiceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConfigClient {

	private static Element readConfig() throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("stubs/coreconfig.xml")).getDocumentElement();
	}

	public static String getConfigKey() throws Exception {
		return System.getProperty("coreconfig.key", readConfig().getAttribute("key"));
	}

	public static String getConfigHost() throws Exception {
		return readConfig().getAttribute("host");
	}

	public static int getConfigPort() throws Exception {
		return Integer.parseInt(readConfig().getAttribute("port"));
	}

	public static CoreServiceConfig getCoreServiceConfig() throws Exception {
		return getCoreServiceConfig(getConfigKey());
	}

	// null when the file holds no service section for the key
	public static CoreServiceConfig getCoreServiceConfig(String key)
			throws Exception {
		NodeList services = readConfig().getElementsByTagName("service");
		for (int i = 0; i < services.getLength(); i++) {
			Element service = (Element) services.item(i);
			if (!service.getAttribute("key").equals(key))
				continue;
			Map<String, CoreAppConfig> apps = new HashMap<String, CoreAppConfig>();
			NodeList appNodes = service.getElementsByTagName("app");
			for (int j = 0; j < appNodes.getLength(); j++) {
				Element app = (Element) appNodes.item(j);
				apps.put(app.getAttribute("name"),
						new CoreAppConfig(app.getAttribute("serviceURL")));
			}
			return new CoreServiceConfig(apps);
		}
		return null;
	}// end getCoreServiceConfig

}// end class ConfigClient
