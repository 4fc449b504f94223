// Stand-in for the TIMS domain class Incident: only its incident number.
package com.garvilia.tims;

public class Incident {
	String incidentNumber;

	public Incident(String incidentNumber) {
		this.incidentNumber = incidentNumber;
	}

	public String getIncidentNumber() {
		return incidentNumber;
	}

}// end class Incident
