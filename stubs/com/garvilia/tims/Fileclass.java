// Stand-in for the TIMS domain class Fileclass: one file class code.
package com.garvilia.tims;

import java.io.Serializable;

public class Fileclass implements Serializable {
	String code;

	public Fileclass(String code) {
		this.code = code;
	}

	public String toString() {
		return code;
	}

}// end class Fileclass
