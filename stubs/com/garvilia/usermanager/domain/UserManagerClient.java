// Stand-in for the user manager client: the default work group of each
// personnel id comes from stubs/users.properties (personnel id = work group).
package com.garvilia.usermanager.domain;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class UserManagerClient {

	public static WorkGroup getMyDefaultWorkGroup(Integer personnelId)
			throws UserManagerException {
		Properties users = new Properties();
		try (InputStream in = new FileInputStream("stubs/users.properties")) {
			users.load(in);
		} catch (Exception e) {
			throw new UserManagerException("Cannot read users: " + e);
		}
		String name = users.getProperty(String.valueOf(personnelId));
		if (name == null)
			throw new UserManagerException("No default work group for personnel "
					+ personnelId);
		return new WorkGroup(name);
	}// end getMyDefaultWorkGroup

}// end class UserManagerClient
