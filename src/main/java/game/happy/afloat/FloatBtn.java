package game.happy.afloat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import game.happy.sdk.MainApplication;
import game.happy.sdk.SDKHelper;

/**
 * Floating button over the game screen, showing the app icon. Tapping it offers 客服 and 隐私.
 */
public class FloatBtn {
    private static FloatBtn floatBtn;

    public static synchronized FloatBtn getInstance() {
        if (floatBtn == null) {
            floatBtn = new FloatBtn();
        }
        return floatBtn;
    }

    private ImageView floatView;
    private float x = 0;

    public void show(final Activity activity) {
        floatView = new ImageView(activity);
        floatView.setImageDrawable(MainApplication.application.getAppIcon());
        floatView.setX(x);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(activity)
                        .setItems(new String[]{"客服", "隐私"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SDKHelper.getInstance().showBtnUI(which);
                            }
                        }).show();
            }
        });
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        activity.addContentView(floatView, new FrameLayout.LayoutParams(size, size));
    }

    /**
     * x is in pixels from the left; it applies at once when the button is shown, else when it next
     * shows.
     */
    public void setFloatViewPosition(float x) {
        this.x = x;
        if (floatView != null) {
            floatView.setX(x);
        }
    }
}
