/*
 * Holds one process-wide label config as a JSONObject fetched over HTTP on a background thread.
 * init replaces the config only when its fetch ends: a parsed body on HTTP 200, or null on a
 * non-200 status, a network error or bad JSON. Until then, readers keep seeing the earlier config.
 * Each lookup copies the volatile field once, so it reads one whole config or none, and a missing
 * key or absent config gives false or the caller's default.
 */
package game.happy.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elvilia.hwsdkhelper.R;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Server-controlled labels (后台控制的开关). init fetches the label config of a name from the label
 * server; until it arrives, or when it fails, every label answers its default.
 */
public class LabelUtil {
    private static LabelUtil labelUtil;

    public static synchronized LabelUtil getInstance() {
        if (labelUtil == null) {
            labelUtil = new LabelUtil();
        }
        return labelUtil;
    }

    /**
     * Volatile so a config written by the fetch thread is seen by readers on other threads; null
     * means no config.
     */
    private volatile JSONObject labels;

    /**
     * Fetches label_server + labelName + ".json" off the main thread.
     */
    public void init(Context context, String labelName) {
        // The name is appended to the setting as is, with no separator added, so the setting must
        // already end with one.
        final String address = context.getString(R.string.label_server) + labelName + ".json";
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    // A non-200 status is turned into an IOException so it takes the same failure
                    // path; the message carries the code, which LabelUtilTest looks for.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    InputStream in = connection.getInputStream();
                    // The \A delimiter makes Scanner return the whole body as one token; an empty
                    // body throws NoSuchElementException, which the catch below handles.
                    labels = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    in.close();
                    Log.e("LabelUtil", "label:" + labels);
                } catch (Exception e) {
                    // Any failure drops an earlier config, so every label falls back to its
                    // default.
                    labels = null;
                    Log.e("LabelUtil", "label init failed " + address + ": " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    public boolean labelValue(Activity activity, String key) {
        JSONObject config = labels;
        // For example, {"cp": true} gives true for cp and false for banner or any absent key.
        return config != null && config.optBoolean(key, false);
    }

    public int labelValue(Activity activity, String key, int defValue) {
        JSONObject config = labels;
        // For example, with cptlsj 12 served, asking for cptlsj with default 30 returns 12, while
        // an absent cpsj returns 30.
        return config == null ? defValue : config.optInt(key, defValue);
    }
}
