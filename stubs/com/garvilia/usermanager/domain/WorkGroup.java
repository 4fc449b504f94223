// Stand-in for the user manager's WorkGroup: a work group by its name.
package com.garvilia.usermanager.domain;

import java.io.Serializable;

public class WorkGroup implements Serializable {
	String name;

	public WorkGroup(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}

}// end class WorkGroup
