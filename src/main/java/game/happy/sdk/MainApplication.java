/*
 * Abstract Application base that a game subclasses to supply its Params, splash image, icon, name
 * and game activity class. onCreate publishes the instance in the static application field and
 * caches params; initSDK, called later from FirstActivity, passes the params' ad key to Ad233Util.
 * MultiDex is installed in attachBaseContext, which runs before onCreate.
 */
package game.happy.sdk;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.elvilia.ad233.Ad233Util;

public abstract class MainApplication extends Application {

    /**
     * Set in onCreate and read statically by FirstActivity and SDKHelper, which assume it is set.
     */
    public static MainApplication application;
    protected Params params;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // getParams_2 must not return null, since params is dereferenced on the next line and
        // again in initSDK and SDKHelper.
        params = getParams_2();
        // TextUtils.isEmpty treats null like an empty string, so either skips LabelUtil setup.
        if (!TextUtils.isEmpty(params.getLabelName())) {
            //初始化 获取app的label配置对象
            LabelUtil.getInstance().init(this, params.getLabelName());
        }
    }

    public void initSDK() {
        Ad233Util.getInstance().initOnApplication(this, params.getAd233AppKey(), new SdkInitCallback(this));
    }

    public abstract Params getParams_2();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public abstract Drawable getJianKangZhongGao();

    public abstract Drawable getAppIcon();

    public abstract String getAppName();

    protected abstract Class<?> getGameActivity();


}
