// Stand-in for the FIPS library's FipsException: carries an HTTP error status.
package com.garvilia.fipsnss;

public class FipsException extends Exception {
	public FipsException(String msg) {
		super(msg);
	}
}// end class FipsException
