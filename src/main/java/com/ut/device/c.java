/*
 * Gets an identifier for an app name and key pair, either synchronously as a return value or by
 * starting an HTTP POST that reports to a callback. Both overloads begin the same way: they get
 * the instance from com.ta.utdid2.aid.a_2.a and the utdid from the helper below. They then read
 * the current value from com.ta.utdid2.aid.c.a. A new value is fetched only when the same
 * three-part test on i.a, k.a and f.a passes.
 */
package com.ut.device;

import android.content.Context;
import android.util.Log;

import com.ta.utdid2.aid.b$a;
import com.ta.utdid2.android.utils.d;
import com.ta.utdid2.android.utils.f;
import com.ta.utdid2.android.utils.i;
import com.ta.utdid2.android.utils.k;

import org.apache.http.client.methods.HttpPost;

public final class c {
	/**
	 * Delegates to com.ta.utdid2.device.c.a; both overloads pass its result into the new request.
	 */
	private static String a(Context context){
        return com.ta.utdid2.device.c.a(context);
    }
    
    private static String a(String appName, String appPrivateKey, Context context) {
    	com.ta.utdid2.aid.a_2 aidInstance = com.ta.utdid2.aid.a_2.a(context);
    	String utdid = a(context);
    	String aid;
    	// Needs a non-null b and i.a false for both appName and appPrivateKey; otherwise the else
    	// branch logs which inputs were present and returns an empty string.
    	if (aidInstance.b != null && !i.a(appName) && !i.a(appPrivateKey)) {
    		aid = com.ta.utdid2.aid.c.a(aidInstance.b, appName, appPrivateKey);
    		// The current value is replaced only if i.a flags it or k.a rejects c.b's value, and
    		// f.a also accepts b; otherwise it is returned unchanged.
    		if ((i.a(aid) || !k.a(com.ta.utdid2.aid.c.b(aidInstance.b, appName, appPrivateKey))) && f.a(aidInstance.b)) {
    			aid = aidInstance.a(appName, appPrivateKey, utdid);
    		}
    	} else {
    		Log.e(com.ta.utdid2.aid.a_2.a, "mContext:" + aidInstance.b + "; has appName:" + !i.a(appName)
    				+ "; has token:" + !i.a(appPrivateKey));
    		aid = "";
    	}
    	return aid;
    }
    
    private static void a(String appName, String appPrivateKey, Context context, a_2 callback) {
    	com.ta.utdid2.aid.a_2 aidInstance = com.ta.utdid2.aid.a_2.a(context);
    	String utdid = a(context);
    	// A null callback only logs; nothing is fetched.
    	if (callback == null) {
    		Log.e(com.ta.utdid2.aid.a_2.a, "callback is null!");
    	} else if (aidInstance.b != null && !i.a(appName) && !i.a(appPrivateKey)) {
    		String oldAid = com.ta.utdid2.aid.c.a(aidInstance.b, appName, appPrivateKey);
    		// When this test fails, the method starts nothing and never touches callback, so the
    		// caller gets no result at all.
    		if ((i.a(oldAid) || !k.a(com.ta.utdid2.aid.c.b(aidInstance.b, appName, appPrivateKey))) && f.a(aidInstance.b)) {
    			com.ta.utdid2.aid.b_2 requester = com.ta.utdid2.aid.b_2.a(aidInstance.b);
    			String url = com.ta.utdid2.aid.b_2.b(appName, appPrivateKey, utdid, oldAid);
    			if (d.a) {
    				Log.d(com.ta.utdid2.aid.b_2.a, "url:" + url + "; len:" + url.length());
    			}
    			HttpPost post = new HttpPost(url);
    			// Hands the request, callback, old value and credentials to b$a and calls start();
    			// any result reaches callback through that object, not through this method.
    			new b$a(requester, post, callback, oldAid, appName, appPrivateKey).start();
    		}
    	} else {
    		Log.e(com.ta.utdid2.aid.a_2.a, "mContext:" + aidInstance.b + "; callback:" + callback
    				+ "; has appName:" + !i.a(appName) + "; has token:" + !i.a(appPrivateKey));
    	}
    }
}
