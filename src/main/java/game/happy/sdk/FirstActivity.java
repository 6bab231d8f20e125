/*
 * Launch screen shown before the game: it displays a health-notice image, asks at runtime for
 * phone-state and storage permissions, and whatever the user answers, starts the ad SDK and opens
 * the game activity after 1.5 seconds. RuntimeRationale shows a non-cancelable dialog whose
 * buttons continue or cancel the pending request through the RequestExecutor. The image and the
 * game activity class come from MainApplication.application, which the Application's onCreate sets
 * before any activity is created.
 */
package game.happy.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.internal.support.google.view.AbroadImageView;
import com.elvilia.hwsdkhelper.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class FirstActivity extends Activity {
    private static Activity mActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AbroadImageView.sbco(this);
        super.onCreate(savedInstanceState);
        mActivity = this;
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A subclass may return null here, in which case the bundled default_jiankang image is
        // shown instead.
        if (MainApplication.application.getJianKangZhongGao() == null) {
            imageView.setImageResource(R.mipmap.default_jiankang);
        } else {
            imageView.setImageDrawable(MainApplication.application.getJianKangZhongGao());
        }
        setContentView(imageView);
        getSharedPreferences("agree", MODE_PRIVATE).getBoolean("isagree", false);
        requestPermission();
        AbroadImageView.jkduv(this);
    }

    /**
     * Both the granted and the denied handler call startGameActivity, so refusing permissions
     * never blocks entry to the game.
     */
    private void requestPermission() {
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Log.e("ryw", "用户授权");
                        startGameActivity();
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                startGameActivity();
            }
        }).start();
    }

    /**
     * setCancelable(false) forces the user to pick a button, so the executor always gets either
     * execute or cancel.
     */
    final class RuntimeRationale implements Rationale<List<String>> {
        @Override
        public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
            List<String> permissionNames = Permission.transformText(context, permissions);
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle("提示")
                    .setMessage("为保证游戏正常运行请授权")
                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // execute continues the permission request; cancel stops it.
                            executor.execute();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executor.cancel();
                        }
                    }).show();
        }
    }

    /**
     * SDK init runs before the game activity is scheduled. initSDK starts the 233 ad SDK.
     */
    private void startGameActivity() {
        // The SDK is initialized here, after the permission step, rather than in
        // MainApplication.onCreate.
        MainApplication.application.initSDK();
        toGameActivity();
    }

    /**
     * The Handler is created on the UI thread, so the message is delivered there after 1500 ms;
     * finish removes this screen so Back from the game does not return to it.
     */
    private void toGameActivity() {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Intent intent = new Intent(FirstActivity.this, MainApplication.application.getGameActivity());
                startActivity(intent);
                finish();
            }
        }.sendEmptyMessageDelayed(1, 1500);
    }
}
