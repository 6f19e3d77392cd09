/*
 * Checks in the background for a newer app version. It fetches update.json from the base address
 * in R.string.ip and stores the description and download URL on ActivityShouYe. It sets
 * message.what to 100 when the remote versionCode is higher than the activity's, and to 101
 * otherwise. URL, I/O and JSON errors set 102, 103 and 104 instead. The message always goes to the
 * activity's handler, but never before four seconds have passed since startTime.
 */
package com.evravex.wl.quiz;

import android.os.Message;
import android.util.Log;

import com.evravex.wll.mjzzbwl.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckTask implements Runnable{
    final ActivityShouYe activity;
    final Message message;
    final long startTime;

    VersionCheckTask(ActivityShouYe activity,Message message,long startTime) {
        this.activity = activity;
        this.message = message;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(activity.getString(R.string.ip)+"update.json");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Timeouts of 2 and 3 seconds keep a slow server from holding the splash far past its
            // minimum time.
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(3000);
            connection.setRequestMethod("GET");
            // On any non-200 status no what value is set, so the message keeps whatever what it
            // already carried.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                String json = Utils.StreamUtil.readText(in);
                JSONObject jsonObject = new JSONObject(json);
                String version = jsonObject.getString("versionName");
                activity.updateMessage = jsonObject.getString("versionDes");
                String versionCode = jsonObject.getString("versionCode");
                activity.apkUrl = jsonObject.getString("downloadUrl");
                Log.i(activity.tag, version);
                Log.i(activity.tag, activity.updateMessage);
                Log.i(activity.tag, versionCode);
                Log.i(activity.tag, activity.apkUrl);
                // The remote code is parsed to an int and compared numerically. For example, a
                // remote "12" against a local 9 gives 100.
                if (activity.versionCode < Integer.parseInt(versionCode)) {
                    message.what = 100;
                } else {
                    message.what = 101;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            message.what = 102;
        } catch (IOException e) {
            e.printStackTrace();
            message.what = 103;
        } catch (JSONException e) {
            e.printStackTrace();
            message.what = 104;
        } finally {
            // keep the splash visible for at least four seconds
            long endTime = System.currentTimeMillis();
            // For example, if the check took 1500 ms the thread sleeps 2500 ms. At 4000 ms or more
            // it does not sleep.
            long dTime = endTime - startTime;
            if (dTime < 4000) {
                try {
                    Thread.sleep(4000 - dTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Sending from the finally block means the handler still hears back after a caught
            // exception.
            activity.handler.sendMessage(message);
        }
    }


}
