/*
 * Runs the client's static calls against one server that startServer brings up before any test
 * runs. Tests that create routes each use their own system name, or their own phase, so routes
 * left by the other tests on the shared server cannot change their counts in whatever order JUnit
 * runs them. Tests that point the client at another URL or config key restore it in a finally
 * block, so later tests look up the service as usual.
 */
package com.garvilia.router.domain;

import static com.garvilia.router.domain.WorkFlowRouterClient.*;
import static org.junit.Assert.*;

import com.garvilia.router.server.WorkFlowRouterServer;
import com.garvilia.tims.Incident;
import com.garvilia.tims.Supplement;
import com.garvilia.usermanager.domain.UserManagerException;
import com.garvilia.usermanager.domain.WorkGroup;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

// Against the stand-in server, started in this JVM; its routes are shared.
public class WorkFlowRouterClientTest {
	static final String INIT = WorkFlowRouteConstants.PHASE_INIT;
	static final String SUBMIT = WorkFlowRouteConstants.PHASE_SUBMIT;
	/**
	 * The test expects this message both when the configured key names no service and when nothing
	 * answers at the URL.
	 */
	static final String NO_RESPONSE = "Service return object is not WorkFlowRouteResponse?";

	@BeforeClass
	public static void startServer() throws Exception {
		// These are the standard JSSE properties. The server's SSLContext.getDefault and the
		// client's HTTPS connection both read them, so one PKCS#12 file serves as key store and
		// trust store. They must be set before the default SSL context is first built.
		for (String store : new String[] { "keyStore", "trustStore" }) {
			System.setProperty("javax.net.ssl." + store, "stubs/localhost.p12");
			System.setProperty("javax.net.ssl." + store + "Password", "changeit");
		}
		WorkFlowRouterServer.main(new String[0]);
	}

	/**
	 * Fills the four values the tests vary and leaves the constructor's fifth argument null.
	 */
	static WorkFlowRoute route(String system, String phase, String offenseCode, String action) {
		return new WorkFlowRoute(system, phase, offenseCode, action, null);
	}

	/**
	 * Wraps the varargs into the list that createRoutes takes.
	 */
	static void create(WorkFlowRoute... routes) throws WorkFlowRouteException {
		createRoutes(Arrays.asList(routes));
	}

	@Test
	public void findsTheServiceThroughTheCoreConfiguration() throws Exception {
		// A null URL makes the next call find the service again, which getService then shows.
		setServiceURL(null);
		getRoutes("FIND");
		assertEquals("https://localhost:18443/workflowrouter", WorkFlowRouterCommandHandler.getService());

		// The URL is cleared again, so the overridden key below takes effect on the next lookup.
		setServiceURL(null);
		System.setProperty("coreconfig.key", "nokey");
		try {
			getRoutes("FIND");
			fail();
		} catch (WorkFlowRouteException e) {
			assertEquals(NO_RESPONSE, e.getMessage());
		} finally {
			// Clearing the key here keeps the unknown key from breaking lookups in later tests.
			System.clearProperty("coreconfig.key");
		}
	}

	@Test
	public void createdRoutesGetAnIdAndAreLive() throws Exception {
		// The route is sent without an id; the assertions expect the server to give it one and
		// mark it live with deleted flag N.
		create(route("CREATE", INIT, "2301", "EXEMPT"));
		List<WorkFlowRoute> routes = getRoutes("CREATE");
		assertEquals(1, routes.size());
		assertNotNull(routes.get(0).getId());
		assertEquals("N", routes.get(0).getDeletedFlag());
	}

	@Test
	public void updateReplacesTheRouteOfTheSameId() throws Exception {
		create(route("UPDATE", INIT, "2301", "EXEMPT"));
		// The copy read back carries its id, so updating it replaces the stored route instead of
		// adding one.
		WorkFlowRoute stored = getRoutes("UPDATE").get(0);
		stored.setActionData("checked");
		updateRoutes(Arrays.asList(stored));
		assertEquals("checked", getRoutes("UPDATE").get(0).getActionData());
	}

	@Test
	public void getRoutesMatchesEveryValueGivenAndSorts() throws Exception {
		// Three routes make each added argument narrow the match: 3 with the system alone, 2 with
		// phase INIT, 1 with INIT and offense code 2301.
		create(route("GET", INIT, "1300", "EXEMPT"), route("GET", INIT, "2301", "EXEMPT"),
				route("GET", SUBMIT, "2301", "EXEMPT"));
		List<WorkFlowRoute> routes = getRoutes("GET");
		assertEquals(3, routes.size());
		assertEquals(2, getRoutes("GET", INIT).size());
		assertEquals(1, getRoutes("GET", INIT, "2301").size());

		// The test expects WorkFlowRoute's natural order to put offense code 2301 first and 1300
		// last.
		Collections.sort(routes);
		assertEquals("2301", routes.get(0).getOffenseCode());
		assertEquals("1300", routes.get(2).getOffenseCode());
	}

	@Test
	public void removedRoutesAreNoLongerReturned() throws Exception {
		create(route("REMOVE", INIT, "1", "EXEMPT"), route("REMOVE", INIT, "2", "EXEMPT"),
				route("REMOVE", INIT, "3", "EXEMPT"));
		List<WorkFlowRoute> routes = getRoutes("REMOVE");
		// The casts choose the Integer and List overloads. Null must neither throw nor remove
		// anything, as the count of 2 after one removal below shows.
		removeRoute((Integer) null);
		removeRoute((List<Integer>) null);
		removeRoute("REMOVE", INIT, "1");
		assertEquals(2, getRoutes("REMOVE").size());
		// routes was read before any removal, so its entries still hold the ids the server
		// assigned.
		removeRoute(routes.get(1).getId());
		assertEquals(1, getRoutes("REMOVE").size());
		removeRoute(Arrays.asList(routes.get(2).getId()));
		assertTrue(getRoutes("REMOVE").isEmpty());
	}

	@Test
	public void fileClassesComeFromTheServerThenTheCache() throws Exception {
		List<?> fileClasses = getFileClasses();
		assertEquals("[ADULT, JUVENILE, TRAFFIC]", fileClasses.toString());
		// Each server answer is deserialized into new objects, so getting the same list instance
		// shows the second call was served from the client's cache.
		assertSame(fileClasses, getFileClasses());
	}

	@Test
	public void exemptWhenAnExemptRouteHoldsTheDocumentsOffenseCode() throws Exception {
		// The tests use phase INIT here and SUBMIT in the work group test, so their TIMS and
		// SUPPLEMENTAL routes never meet on the shared server. The SUPPLEMENTAL route's action is
		// WORKGROUP rather than EXEMPT, so Supplement 501 must not be exempt.
		create(route("TIMS", INIT, "2301", "EXEMPT"), route("SUPPLEMENTAL", INIT, "2301", "WORKGROUP"));
		assertTrue(isExempt("TIMS", INIT, new Incident("I-1001")));
		assertFalse(isExempt("SUPPLEMENTAL", INIT, new Supplement(501)));
	}

	@Test
	public void workGroupOfTheRouteElseTheDefault() throws Exception {
		WorkFlowRoute assign = route("TIMS", SUBMIT, "2301", "WORKGROUP");
		assign.setWorkGroup(new WorkGroup("Robbery"));
		create(assign);
		assertEquals("Robbery", getWorkGroup("TIMS", SUBMIT,
				new Incident("I-1001"), 1002).toString());
		// No SUPPLEMENTAL route in phase SUBMIT is ever created, so the expected value is
		// personnel 1002's default work group.
		assertEquals("Investigations", getWorkGroup("SUPPLEMENTAL", SUBMIT,
				new Supplement(501), 1002).toString());
		try {
			// The document is passed as a plain String id here, and personnel 9999 is expected to
			// have no default, so the user manager's failure must arrive as the cause.
			getWorkGroup("SUPPLEMENTAL", SUBMIT, "501", 9999);
			fail();
		} catch (WorkFlowRouteException e) {
			assertTrue(e.getCause() instanceof UserManagerException);
		}
	}

	@Test
	public void documentsOfAnotherSystemAreRefused() {
		try {
			// An Incident under SUPPLEMENTAL and a Supplement under TIMS must both be refused,
			// each with a message naming the system the document needs.
			isExempt("SUPPLEMENTAL", INIT, new Incident("I-1001"));
			fail();
		} catch (WorkFlowRouteException e) {
			assertEquals("system must be WFUtils.SOURCE_TIMS", e.getMessage());
		}
		try {
			getWorkGroup("TIMS", INIT, new Supplement(501), 1001);
			fail();
		} catch (WorkFlowRouteException e) {
			assertEquals("system must be WFUtils.SOURCE_TIMS_SUP", e.getMessage());
		}
	}

	@Test
	public void serverFailuresReachTheCaller() {
		try {
			// The server's own failure reason is expected to reach the caller after the prefix
			// "Service failed. ".
			isExempt("TIMS", INIT, "I-404");
			fail();
		} catch (WorkFlowRouteException e) {
			assertEquals("Service failed. Unknown document TIMS I-404", e.getMessage());
		}
		// A wrong path on the live server must surface its HTTP status, while a port with no
		// listener must give no response object at all.
		String[][] failures = {
				{ "https://localhost:18443/nothing",
						"Service failed. WorkflowRouter Server responded with error code: 404" },
				{ "https://localhost:1/workflowrouter", NO_RESPONSE } };
		try {
			for (String[] failure : failures) {
				setServiceURL(failure[0]);
				try {
					getRoutes("FAIL");
					fail();
				} catch (WorkFlowRouteException e) {
					assertEquals(failure[1], e.getMessage());
				}
			}
		} finally {
			// Resetting the URL makes later tests look up the configured service again.
			setServiceURL(null);
		}
	}

}// end class WorkFlowRouterClientTest
