/*
 * Sends bodiless HTTP POST requests to a stored URL, or to that URL with extra text appended, and
 * returns the response body. Both post overloads open a connection, apply the same connect and
 * read timeouts, read the whole stream as UTF-8 and disconnect in a finally block. The URL lives
 * in a mutable field that setUrl can replace between calls.
 */
package me.util.rocka;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectAPI {
	  
    private URL url;
    /**
     * Milliseconds, used for both the connect and the read timeout, so each phase may wait up to 5
     * seconds.
     */
    private static final int Timeout = 5000;
     
    public ConnectAPI(URL url) {
        this.setUrl(url);
    }
    public final StringBuilder post() throws IOException {
        HttpURLConnection con = null;
            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("POST");
            con.setConnectTimeout(Timeout);
            con.setReadTimeout(Timeout);
           
        try {
            // An HTTP error status or a timeout surfaces here as an IOException, and the finally
            // block still disconnects.
            try (BufferedReader br = new BufferedReader(
                    new InputStreamReader(con.getInputStream(), "utf-8"))) {
                    StringBuilder response = new StringBuilder();
                    String responseLine = null;
                    while ((responseLine = br.readLine()) != null) {
                        // Each line is trimmed and joined with no separator, so a body of "a" and
                        // "  b" on two lines yields "ab".
                        response.append(responseLine.trim());
                    }
                    return response;
            }
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }
    public final StringBuilder post(String params) throws IOException {
    	// params is joined as raw text, so it must carry its own "?" or "&" and any encoding:
    	// "/api" plus "?id=3" gives "/api?id=3".
    	URL uri = new URL(getUrl().toString() + params);
        HttpURLConnection con = null;
            con = (HttpURLConnection) uri.openConnection();
            con.setRequestMethod("POST");
            con.setConnectTimeout(Timeout);
            con.setReadTimeout(Timeout);
           
        try {
            try (BufferedReader br = new BufferedReader(
                    new InputStreamReader(con.getInputStream(), "utf-8"))) {
                    StringBuilder response = new StringBuilder();
                    String responseLine = null;
                    while ((responseLine = br.readLine()) != null) {
                        response.append(responseLine.trim());
                    }
                    return response;
            }
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }
	public URL getUrl() {
		return url;
	}
	public void setUrl(URL url) {
		this.url = url;
	}

}
