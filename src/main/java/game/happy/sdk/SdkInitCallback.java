/*
 * Receives the outcome of the Ad233Util SDK init started by MainApplication.initSDK and only logs
 * it; failure messages arrive already joined as code and message.
 */
package game.happy.sdk;

import android.util.Log;

import com.elvilia.ad233.InitCallback;

class SdkInitCallback implements InitCallback {
    final MainApplication mainApplication;

    SdkInitCallback(MainApplication mainApplication) {
        this.mainApplication = mainApplication;
    }

    @Override
    public void onInitSuccess() {
        Log.e("233SDKHelper", "ad onInitSuccess  ");

    }

    @Override
    public void onInitFailed(String message) {
        Log.e("233SDKHelper", "ad   onInitFailed:" + message);

    }
}
