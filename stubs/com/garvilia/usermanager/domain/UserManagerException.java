// Stand-in for the user manager's UserManagerException.
package com.garvilia.usermanager.domain;

public class UserManagerException extends Exception {
	public UserManagerException(String msg) {
		super(msg);
	}
}// end class UserManagerException
