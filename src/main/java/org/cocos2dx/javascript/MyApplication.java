/*
 * Sets up the app process: attachBaseContext installs MultiDex and calls JLibrary.InitEntry, and
 * init starts routing, brand-specific SDKs, the TheoneSDK pre-init, Umeng analytics and Bugly
 * crash reporting. AppUtils.checkDeviceBrand picks one brand callback, and the other-brand
 * callback does nothing.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bun.miitmdid.core.JLibrary;
import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.interfaces.common.factory.PreConfigFactory;
import com.common.theone.utils.device.DeviceUtil;
import com.ddmh.master_base.AppConfig;
import com.ddmh.master_base.app.BaseApplication;
import com.ddmh.master_base.iprovider.MiProvider;
import com.ddmh.master_base.iprovider.OppoProvider;
import com.ddmh.master_base.iprovider.VivoProvider;
import com.ddmh.master_base.util.AppUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.Map;

public class MyApplication extends BaseApplication{
    private static final String TAG = "MyApplication";
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded by anything that runs later, including JLibrary on the next line.
        MultiDex.install(base);
        JLibrary.InitEntry(base);
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        // Must run before the brand check, since initVivo, initMi and initOppo each resolve their
        // provider through ARouter.getInstance().navigation.
        initARouter();
        Log.d(TAG, "init: ");
        AppUtils.checkDeviceBrand(new AppUtils.BrandCallback() {
            @Override
            public void onVivo() {
                initVivo();
            }
            @Override
            public void onOtherBrand() {

            }
            @Override
            public void onMi() {
                initMi();
            }
            @Override
            public void onOppo() {
                initOppo();
            }
        });

        preInitTheone();
        preInitUmeng();
        initBugly();
    }

    private void preInitTheone() {
        TheoneSDKApplication.preInitSdk(this);
        // The pre-config request follows the SDK pre-init; both result callbacks are empty, so the
        // outcome is not acted on here.
        getPreConfig();
    }

    private void getPreConfig() {
        PreConfigFactory.getInstance().requestData(new FactoryCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
    }

    private void preInitUmeng() {
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(this, null, null);
        // Umeng's own uncaught-exception capture is turned off, and crashes are reported through
        // Bugly, which initBugly sets up.
        MobclickAgent.setCatchUncaughtExceptions(false);
        // Sharing is set up only when both the ID and the secret constants are non-null; otherwise
        // no platform config is set.
        if (AppConfig.WX_APP_SECRET != null && AppConfig.WX_APP_ID != null) {
            // 微信分享需要的APPID和KEY
            PlatformConfig.setWeixin(AppConfig.WX_APP_ID, AppConfig.WX_APP_SECRET);
        }
    }

    private void initARouter() {
        ARouter.init(this);
    }

    private void initVivo() {
        VivoProvider instance = ARouter.getInstance().navigation(VivoProvider.class);
        Log.d(TAG, "initVivo: ");
        // An exception from the provider's initSdk is caught and printed, so it does not abort
        // application start-up.
        try {
            instance.initSdk(this, false, true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initMi() {
        ARouter.getInstance().navigation(MiProvider.class).initSdk(this,  new MiProvider.InitCallback() {
                },  new MiProvider.ResultCallback() {
                });
    }

    private void initOppo() {
        OppoProvider instance = ARouter.getInstance().navigation(OppoProvider.class);
        instance.initSdk(this);
    }

    private void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        //自定义的异常统计处理类
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                // 崩溃后延迟两秒结束进程
                new Thread(() -> exitProcess()).start();
                return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
            }
            private void exitProcess() {
                SystemClock.sleep(2000);
                System.exit(0);
            }
        });
        // The third argument, false, turns off Bugly's debug mode; the strategy carries the crash
        // callback above.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setAppChannel(this, AppConfig.CHANNEL);
        CrashReport.setIsDevelopmentDevice(this, false);
        //添加一些自定义的Key-value数据，用于扩展
        CrashReport.putUserData(this, "udid", DeviceUtil.getUdid());
    }
}
