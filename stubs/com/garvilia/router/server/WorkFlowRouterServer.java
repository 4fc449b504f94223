// Stand-in for the WorkFlowRouter server: HTTPS at the port and path of
// stubs/coreconfig.xml, routes in memory, documents in stubs/router.properties.
package com.garvilia.router.server;

import com.garvilia.appconfig.client.ConfigClient;
import com.garvilia.router.domain.*;
import com.garvilia.tims.Fileclass;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;

import javax.net.ssl.SSLContext;

import org.apache.log4j.Logger;

public class WorkFlowRouterServer implements HttpHandler {
	private static Logger log = Logger.getLogger(WorkFlowRouterServer.class.getName());

	private Map<Integer, WorkFlowRoute> routes = new TreeMap<Integer, WorkFlowRoute>();
	private int nextId = 1;
	private Properties data = new Properties();

	public static void main(String[] args) throws Exception {
		WorkFlowRouterServer router = new WorkFlowRouterServer();
		try (InputStream in = new FileInputStream("stubs/router.properties")) {
			router.data.load(in);
		}
		String path = ConfigClient.getCoreServiceConfig()
				.getAppConfig("WorkFlowRouterServer").getServiceURL();
		HttpsServer server = HttpsServer.create(new InetSocketAddress(
				ConfigClient.getConfigHost(), ConfigClient.getConfigPort()), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext(path, router);
		server.start();
		log.info("WorkFlowRouter stand-in serving " + path + " at " + server.getAddress());
	}// end main

	// one request at a time, on the server's own thread
	public void handle(HttpExchange exchange) throws IOException {
		WorkFlowRouteResponse resp = new WorkFlowRouteResponse();
		try (ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody())) {
			WorkFlowRouteRequest request = (WorkFlowRouteRequest) in.readObject();
			resp.setResponse(process(request.getCommand(), request.getData()));
			resp.setSuccess(true);
		} catch (Exception e) {
			log.warn("request failed", e);
			resp.setFailReason(e.getMessage());
		}
		exchange.sendResponseHeaders(200, 0);
		try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody())) {
			out.writeObject(resp);
		}
	}// end handle

	private Object process(String command, Object payload) throws Exception {
		if (WorkFlowRouteCommands.CMD_CREATE_ROUTES.equals(command)) {
			for (WorkFlowRoute route : (List<WorkFlowRoute>) payload) {
				route.setId(nextId++);
				route.setDeletedFlag("N");
				routes.put(route.getId(), route);
			}
		} else if (WorkFlowRouteCommands.CMD_UPDATE_ROUTES.equals(command)) {
			for (WorkFlowRoute route : (List<WorkFlowRoute>) payload) {
				if (!routes.containsKey(route.getId()))
					throw new Exception("No route with id " + route.getId());
				routes.put(route.getId(), route);
			}
		} else if (WorkFlowRouteCommands.CMD_GET_ROUTES.equals(command)) {
			return select((List<?>) payload);
		} else if (WorkFlowRouteCommands.CMD_DELETE_ROUTES.equals(command)) {
			List<?> args = (List<?>) payload;
			List<WorkFlowRoute> gone = new ArrayList<WorkFlowRoute>();
			if (args.isEmpty() || args.get(0) instanceof Integer) {
				for (Object id : args)
					if (routes.containsKey(id))
						gone.add(routes.get(id));
			} else {
				gone = select(args);
			}
			for (WorkFlowRoute route : gone) {
				route.setDeletedFlag("Y");
				route.setDeletedDate(new Date());
			}
		} else if (WorkFlowRouteCommands.CMD_GET_FILECLASSES.equals(command)) {
			List<Fileclass> fileClasses = new ArrayList<Fileclass>();
			for (String code : data.getProperty("fileclasses").split(","))
				fileClasses.add(new Fileclass(code));
			return fileClasses;
		} else if (WorkFlowRouteCommands.CMD_IS_EXEMPT.equals(command)) {
			return findAction((List<String>) payload, WorkFlowRouteConstants.ACTION_EXEMPT) != null;
		} else if (WorkFlowRouteCommands.CMD_GET_ASSIGNED_WORKGROUP.equals(command)) {
			WorkFlowRoute route = findAction((List<String>) payload,
					WorkFlowRouteConstants.ACTION_WORKGROUP);
			return route == null ? null : route.getWorkGroup();
		} else {
			throw new Exception("Unknown command " + command);
		}
		return null;
	}// end process

	// the live routes whose system, phase and offense code match the values given
	private List<WorkFlowRoute> select(List<?> args) {
		List<WorkFlowRoute> found = new ArrayList<WorkFlowRoute>();
		for (WorkFlowRoute route : routes.values()) {
			String[] values = { route.getSystem(), route.getPhase(), route.getOffenseCode() };
			boolean match = "N".equals(route.getDeletedFlag());
			for (int i = 0; i < args.size(); i++)
				match = match && Objects.equals(args.get(i), values[i]);
			if (match)
				found.add(route);
		}
		return found;
	}// end select

	// args are system, phase and document id; the document gives the offense code
	private WorkFlowRoute findAction(List<String> args, String action) throws Exception {
		String system = args.get(0);
		String offenseCode = data.getProperty(system + "." + args.get(2));
		if (offenseCode == null)
			throw new Exception("Unknown document " + system + " " + args.get(2));
		List<String> selection = new ArrayList<String>(args);
		selection.set(2, offenseCode);
		for (WorkFlowRoute route : select(selection))
			if (action.equals(route.getAction()))
				return route;
		return null;
	}// end findAction

}// end class WorkFlowRouterServer
