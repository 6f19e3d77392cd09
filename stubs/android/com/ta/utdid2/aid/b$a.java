// Stands in for the UTDID aid request thread: started, it does nothing.
package com.ta.utdid2.aid;

import org.apache.http.client.methods.HttpPost;

public class b$a extends Thread {
    public b$a(b_2 requester, HttpPost post, com.ut.device.a_2 callback, String oldAid, String appName, String token) {
    }
}
