/*
 * Shows the privacy policy as scrollable text, filling the privacy_policy string with the app name
 * and the support email from the application's Params; the app name also becomes the title.
 */
package game.happy.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvilia.hwsdkhelper.R;

/**
 * Privacy page opened from the floating button; back closes it.
 */
public class PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appName = MainApplication.application.getAppName();
        setTitle(appName);
        TextView textView = new TextView(this);
        // 16 dp turned into pixels; at density 2.0 this gives 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(getString(R.string.privacy_policy, appName, MainApplication.application.params.getKeFuEmail()));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
