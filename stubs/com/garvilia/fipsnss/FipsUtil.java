// Stand-in for the FIPS post utility: posts a Java-serialized object over
// HttpURLConnection, trusting what the JVM's javax.net.ssl settings trust.
package com.garvilia.fipsnss;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;

public class FipsUtil {
	private static Logger log = Logger.getLogger(FipsUtil.class.getName());

	// returns the deserialized answer; an HTTP error status throws
	// FipsException with the status code as its message
	public static Object doFipsPost(String url, Object request)
			throws IOException, ClassNotFoundException, FipsException {
		log.debug("posting to " + url);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		try (ObjectOutputStream out = new ObjectOutputStream(conn.getOutputStream())) {
			out.writeObject(request);
		}
		int status = conn.getResponseCode();
		if (status >= HttpURLConnection.HTTP_BAD_REQUEST)
			throw new FipsException(Integer.toString(status));
		try (ObjectInputStream in = new ObjectInputStream(conn.getInputStream())) {
			return in.readObject();
		}
	}// end doFipsPost

}// end class FipsUtil
