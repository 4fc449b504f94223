// Stand-in for the TIMS domain class Supplement: only its supplement id.
package com.garvilia.tims;

public class Supplement {
	Integer suppid;

	public Supplement(Integer suppid) {
		this.suppid = suppid;
	}

	public Integer getSuppid() {
		return suppid;
	}

}// end class Supplement
