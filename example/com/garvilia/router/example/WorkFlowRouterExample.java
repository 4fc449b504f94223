// Example: every call of WorkFlowRouterClient, against the stand-in server of
// stubs/, which the client finds through the core configuration.
package com.garvilia.router.example;

import static com.garvilia.router.domain.WorkFlowRouterClient.*;

import com.garvilia.router.domain.WorkFlowRoute;
import com.garvilia.tims.Incident;
import com.garvilia.tims.Supplement;
import com.garvilia.usermanager.domain.WorkGroup;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the client test, this class starts no server, so one must already be listening where the
 * core configuration points before main runs.
 */
public class WorkFlowRouterExample {

	public static void main(String[] args) throws Exception {
		WorkFlowRoute exempt = new WorkFlowRoute("TIMS", "IMPORT", "2301", "EXEMPT", null);
		WorkFlowRoute assign = new WorkFlowRoute("TIMS", "REVIEW", "1300", "WORKGROUP", null);
		// A WORKGROUP route needs the work group it assigns; the EXEMPT route above needs none.
		assign.setWorkGroup(new WorkGroup("Robbery"));
		createRoutes(Arrays.asList(exempt, assign));

		List<WorkFlowRoute> routes = getRoutes("TIMS");
		// Sorting reorders the returned list in place, so the indexes used further down refer to
		// this sorted order, not to the server's.
		Collections.sort(routes);
		System.out.println("TIMS routes, sorted: " + routes);
		System.out.println("TIMS IMPORT: " + getRoutes("TIMS", "IMPORT"));
		System.out.println("TIMS REVIEW 1300: " + getRoutes("TIMS", "REVIEW", "1300"));

		// A route read back from the server carries the id the server assigned, and that id lets
		// updateRoutes find the stored route to replace.
		routes.get(0).setActionData("updated");
		updateRoutes(Arrays.asList(routes.get(0)));
		System.out.println("after update: " + getRoutes("TIMS"));

		System.out.println("I-1001 exempt: " + isExempt("TIMS", "IMPORT", new Incident("I-1001")));
		System.out.println("502 exempt: " + isExempt("SUPPLEMENTAL", "IMPORT", new Supplement(502)));
		System.out.println("I-1002 work group: "
				+ getWorkGroup("TIMS", "REVIEW", new Incident("I-1002"), 1001));
		// No SUPPLEMENTAL route is created, so this lookup can only fall back to personnel 1001's
		// default.
		System.out.println("502 work group, 1001's default: "
				+ getWorkGroup("SUPPLEMENTAL", "REVIEW", new Supplement(502), 1001));
		System.out.println("file classes: " + getFileClasses());

		removeRoute("TIMS", "IMPORT", "2301");
		System.out.println("after removing TIMS IMPORT 2301: " + getRoutes("TIMS"));
		// routes was read before the removals, so its entries keep their server-assigned ids even
		// after their routes are gone.
		removeRoute(routes.get(1).getId());
		System.out.println("after removing by id: " + getRoutes("TIMS"));
	}// end main

}// end class WorkFlowRouterExample
