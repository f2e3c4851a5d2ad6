/*
 * Hosts a full-screen WebView page that runs a prize-wheel flow and links it to native code.
 * onCreate binds the views, registers for EventBus events, sets up the WebView, takes the page URL
 * from remote config when one is set, and adds five JavaScript bridge objects before loading the
 * page. The page sends prize JSON to getPrize or bonus, which store it in bigWheelBean and pass it
 * on with this activity. The sticky onGetBack subscriber later reads that same bean to pick which
 * page callback to run. Every call back into the page is a javascript: URL given to loadUrl, and
 * callback names taken from data first pass the identifier check in callJsFunction.
 */
package org.cocos2dx.javascript.ui;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.common.theone.https.ApiSecretParamFactory;
import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.utils.ConfigUtils;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.csjadutil.CSJNativeInfoUtils;
import org.cocos2dx.javascript.entity.BigWheelBean;
import org.cocos2dx.javascript.entity.EventBusBean;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetPhoneActivity extends AppCompatActivity {
    private static final String TAG = "GetPhoneActivity";
    @BindView(R.id.webview_layout)
    WebView webView;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.content_view_rl)
    RelativeLayout contentViewRl;
    @BindView(R.id.toast_gift)
    TextView toastGift;
    @BindView(R.id.toast_gift_name)
    TextView toastGiftName;
    @BindView(R.id.toast_gift_ll)
    LinearLayout toastGiftLl;
    /**
     * Default page address. onCreate replaces it with the "wheel_url" recommend-model URL whenever
     * that URL is non-empty, so this value is used only when remote config gives none.
     */
    private String url = "https://h5.wheel.example/statics/c0f88861-5afc-496d-a171-464ed2d6ba04/9898da8d-d164-4fdf-a63c-cd8ebad138a1-13/index.html";
    /**
     * Query string of channel, vest, product, version, device, token and OS values joined with
     * '&', built once in onCreate; getComArgs and goldNum both return it encrypted.
     */
    private String param;
    private String typeParam;
    /**
     * Last prize data parsed from the page. getPrize or bonus write it on the JavaScript bridge
     * thread, and onGetBack, goShowVideo and showToastAnim read it on the main thread. It stays
     * null until the page sends JSON, which is why onGetBack returns early while it is null.
     */
    private BigWheelBean bigWheelBean;
    /**
     * Static, so every instance of this activity shares it; csjADs resets it to false before each
     * ad request.
     */
    private static boolean adIsSkip;
    /**
     * Reference to this activity used by the inner bridge classes and csjADs, which pass it on or
     * post work to its UI thread.
     */
    private GetPhoneActivity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_web_view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, translucent status and navigation bars let the layout draw
            // behind both bars.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Binding must follow setContentView, because it looks the annotated views up in the
        // inflated layout; every later use of webView and the other view fields depends on this
        // order.
        ButterKnife.bind(this);
        //EventBus注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registering delivers any sticky EventBusBean that was already posted straight to
            // onGetBack. bigWheelBean is still null at that point, so such an event is ignored.
            EventBus.getDefault().register(this);
        }
        activity = this;
        typeParam = getIntent().getStringExtra("type");
        final WebSettings mSettings = webView.getSettings();
        // JavaScript must be on for the page to run and for the bridge objects added below to be
        // callable.
        mSettings.setJavaScriptEnabled(true);
        mSettings.setPluginState(WebSettings.PluginState.ON);
        // LOAD_NO_CACHE, together with clearCache(true) below, makes each visit fetch the page
        // from the network rather than use a stored copy.
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mSettings.setUseWideViewPort(true);
        mSettings.setAllowFileAccess(true);
        mSettings.setSupportZoom(false);
        mSettings.setLoadWithOverviewMode(true);
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //support zoom
        mSettings.setBuiltInZoomControls(false);
        //设置定位的权限
        mSettings.setGeolocationEnabled(true);
        // DOM storage and the database API are enabled so the page's web storage calls work inside
        // the WebView.
        mSettings.setDomStorageEnabled(true);
        mSettings.setDatabaseEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP sub-resources, such as images,
            // that Lollipop and later block by default.
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 调试模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Remote inspection of the page is turned on only when the app's FLAG_DEBUGGABLE bit
            // is set.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // A non-empty remote URL overrides the default; a null or empty one leaves url unchanged,
        // because TextUtils.isEmpty treats both as empty.
        if (!TextUtils.isEmpty(AdConfigRecommends.getInstance().getRecommendModel("wheel_url").getUrl())) {
            url = AdConfigRecommends.getInstance().getRecommendModel("wheel_url").getUrl();
        }
        webView.clearCache(true);
        webView.clearHistory();
        //去掉滚动条
        webView.setVerticalScrollBarEnabled(false);
        // mutate() gives these backgrounds their own drawable state, so alpha 0 hides only them
        // and not other views that share the same drawable resource.
        llTop.getBackground().mutate().setAlpha(0);
        topView.getBackground().mutate().setAlpha(0);
        // The title text is made transparent, so the page title set in onPageFinished stays
        // invisible.
        tvCenterTitle.setTextColor(getResources().getColor(R.color.transparent));
        // Example result: channel=c&vestId=v&productId=p&version=1&udid=u&token=t&osType=o. The
        // values are read from ConfigUtils here only, so a token that changes later is not
        // reflected.
        param = "channel=" + ConfigUtils.getChannel() + "&" +
                "vestId=" + ConfigUtils.getVestId() + "&" +
                "productId=" + ConfigUtils.getProductId() + "&" +
                "version=" + ConfigUtils.getVersionCode() + "&" +
                "udid=" + ConfigUtils.getUdid() + "&" +
                "token=" + ConfigUtils.getUserToken() + "&" +
                "osType=" + ConfigUtils.getPhoneType();
        // Each object is exposed to page script under the given global name. They are added before
        // loadUrl so they exist when the page first loads, and only their @JavascriptInterface
        // methods can be called.
        webView.addJavascriptInterface(new RedPacket(), "RedPacket");
        webView.addJavascriptInterface(new PrizeInterface(), "PrizeInterface");
        webView.addJavascriptInterface(new IntegrationCenterInterface(), "IntegrationCenterInterface");
        webView.addJavascriptInterface(new LoginInterface(), "LoginInterface");
        webView.addJavascriptInterface(new GoldNumInterface(), "GoldNumInterface");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs after every finished load, so webViewReady() is called in the page
                // again after each reload or navigation.
                if (null != view.getTitle() && null != tvCenterTitle) {
                    tvCenterTitle.setText(view.getTitle());
                }
                webView.loadUrl("javascript:webViewReady()");
            }

            // Both overloads return false, so every link or redirect loads inside this WebView;
            // the String overload covers older API levels that do not call the WebResourceRequest
            // one.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

                return false;
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {

            // Returning false from these three handlers leaves prompt, alert and confirm dialogs
            // to the WebView's default handling.
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
                System.out.println(jsPromptResult);
                return false;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return false;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return false;
            }

        });
        // The URL is loaded only after all settings, clients and bridge objects are in place.
        webView.loadUrl(url);
        // The top-left back control closes the activity, the same as the hardware back key in
        // onKeyDown.
        back.setOnClickListener((View v) -> finish());
    }


    /**
     * 登录的js接口
     */
    public class LoginInterface {
        @JavascriptInterface
        public String login() {
            // Always answers "1" to the page.
            return "1";
        }
    }

    /**
     * 红包用的js接口
     */
    public class RedPacket {

        /**
         * 返回加密后的公共参数
         */
        @JavascriptInterface
        public String getComArgs() {
            // Encrypts the shared query string on each call; goldNum returns the same value.
            return ApiSecretParamFactory.encryptRequestUrl(param);
        }


        /**
         * 再次播放广告
         */
        @JavascriptInterface
        public void playAgain(String json) {
            // The JSON argument is passed through videoStyle and csjADs as a callback name, so a
            // page callback runs only if the string is a plain dotted identifier that
            // callJsFunction accepts.
            videoStyle(json);
        }

        /***
         * 广告视频 js 调用
         * @param param
         */
        @JavascriptInterface
        public void bonus(String param) {
            Log.d(TAG, "getPrize: 00000参数：" + param);
            // Empty input leaves bigWheelBean as it was. Input that parses to null overwrites it
            // with null before returning, so a later onGetBack then does nothing.
            if (!TextUtils.isEmpty(param)) {
                bigWheelBean = JSONObject.parseObject(param, BigWheelBean.class);
                if (bigWheelBean == null) {
                    return;
                }
                Log.d(TAG, "bonus:000 ");
                // The bean stored above is the one onGetBack reads later, so it must be assigned
                // before this hand-off.
                CSJNativeInfoUtils.wheelAd("8b0f0b2914bc9e5f", activity, bigWheelBean, "0");
            }
        }
    }

    /**
     * 大转盘用的js接口
     */
    public class PrizeInterface {
        @JavascriptInterface
        public void getPrize(String param) {
            Log.d(TAG, "getPrize:111 参数：" + param);
            // Same parsing and hand-off as RedPacket.bonus; the two differ only in their log text.
            if (!TextUtils.isEmpty(param)) {
                bigWheelBean = JSONObject.parseObject(param, BigWheelBean.class);
                if (bigWheelBean == null) {
                    return;
                }
                Log.d(TAG, "getPrize: 1111");
                CSJNativeInfoUtils.wheelAd("8b0f0b2914bc9e5f", activity, bigWheelBean, "0");
            }
        }
    }

    /**
     * 积分福利用的js接口
     */
    public class IntegrationCenterInterface {
        @JavascriptInterface
        public void receiveAward(String param) {

        }
    }

    /**
     * 积分福利用的js接口
     */
    public class GoldNumInterface {
        @JavascriptInterface
        public String goldNum() {
            return ApiSecretParamFactory.encryptRequestUrl(param);
        }
    }

    /**
     * 返回键直接关闭页面
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown: 返回键");
        // The back key finishes the activity at once instead of stepping back through the
        // WebView's history; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //返回广告回调
    public void goShowVideo() {
        // Requires bigWheelBean to be set, which onGetBack checks before calling; the callback
        // name comes from the page's JSON.
        Log.d(TAG, "goShowVideo: " + bigWheelBean.getShowVideoCallBack());
        callJsFunction(bigWheelBean.getShowVideoCallBack());
    }

    private void callJsFunction(String name) {
        // Accepts only a dotted identifier path such as "onDone" or "app.wheel.onDone". Input like
        // "alert(1)" or "a b" fails the match and is only logged, so the built URL is always a
        // bare call with no arguments. Null is rejected too.
        if (name != null && name.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*")) {
            webView.loadUrl("javascript:" + name + "()");
        } else {
            Log.w(TAG, "callJsFunction: invalid function name");
        }
    }

    public void goCLose() {
        // Calls the page's videoComplete() directly, without the name check, because the name is
        // fixed here.
        webView.loadUrl("javascript:videoComplete()");
    }

    @Override
    public void onDestroy() {
        // Teardown order: hide and detach the WebView, stop loading, turn off JavaScript, clear
        // it, then destroy it, so it is out of the view hierarchy and idle when destroyed.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            if (contentViewRl != null) {
                contentViewRl.removeView(webView);
            }
            webView.stopLoading();
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        //EventBus取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering before super.onDestroy stops onGetBack from reaching a finished
            // activity whose WebView is already destroyed.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    /**
     * Because it is sticky, the latest sticky EventBusBean is delivered as soon as onCreate
     * registers, as well as later posts. MAIN mode runs it on the UI thread, which loadUrl and the
     * view changes need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGetBack(EventBusBean event) {
        // Before the page has sent its prize data there is nothing to answer.
        if (bigWheelBean == null) {
            return;
        }
        // "dialog" runs the page's close-dialog callback. "close" and "spclose" both end the
        // reward: videoComplete() when rewardType is 0, otherwise goShowVideo, so rewardType 1
        // runs the show-video callback. Any other type does nothing.
        if (event.getType().equals("dialog")) {
            callJsFunction(bigWheelBean.getCloseDialogCallBack());
        } else if (event.getType().equals("close")) {
            Log.d(TAG, "onGetBack: " + event.getType());
            if (bigWheelBean.getRewardType() == 0) {
                goCLose();
            } else {
                goShowVideo();
            }
        } else if (event.getType().equals("spclose")) {
            Log.d(TAG, "onGetBack:spclose=== " + event.getType());
            if (bigWheelBean.getRewardType() == 0) {
                goCLose();
            } else {
                goShowVideo();
            }
            // Only "spclose" also shows the gift toast. It slides in over 1000 ms and the Handler
            // hides it 2000 ms after this point, so it stays fully shown for about one second.
            if (contentViewRl == null) {
                return;
            }
            // new Handler() binds to the current looper, which is the main one because this
            // subscriber runs in MAIN mode.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "run: ");
                    if (toastGiftLl == null) {
                        return;
                    }
                    toastGiftLl.setVisibility(View.GONE);
                }
            }, 2000);
            showToastAnim(bigWheelBean);
        }

    }

    public void showToastAnim(BigWheelBean bigWheelBean) {
        // rewardType 0 uses the "more" background and leaves toastGift's text as it was; any other
        // value uses the single-gift background and shows the prize name. The reward name is set
        // in both cases.
        if (bigWheelBean.getRewardType() == 0) {
            toastGift.setBackgroundResource(R.drawable.wheel_pop_gift_bg_more);
        } else {
            toastGift.setBackgroundResource(R.drawable.wheel_pop_gift_bg);
            toastGift.setText(bigWheelBean.getPrizeName());
        }
        toastGiftName.setText(bigWheelBean.getRewardName());
        // Slides the toast from one parent height below its place (y from 1 to 0, relative to the
        // parent) up to its layout position, with x unchanged.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                1f,
                Animation.RELATIVE_TO_PARENT,
                0f);
        translateAnimation.setDuration(1000);//设置动画持续时间
        translateAnimation.setRepeatCount(0);
        toastGiftLl.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d(TAG, "onAnimationStart: ");
                // The toast becomes visible only when the slide starts; the Handler in onGetBack
                // sets it back to GONE.
                toastGiftLl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void videoStyle(String callback_wheel) {
        // Uses the "ad_wheel_video" config key and passes the callback name through unchanged.
        csjADs(callback_wheel, "ad_wheel_video", "8b7735a368610e0a", "5b61fd5c524a6a28");
    }

    /**
     * 穿山甲的跟踪广告
     *
     * @param param        回调的js方法名
     * @param adconfig     配置ket
     * @param csj_as       广告application ID
     * @param csj_main_key 广告位置
     */
    public void csjADs(String param, String adconfig, String csj_as, String csj_main_key) {
        // The work is posted to the UI thread because playAgain reaches this on the JavaScript
        // bridge thread, and loadUrl must run on the UI thread.
        adIsSkip = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The callback runs when display is off, or when it is on with type 0 or 1; when
                // display is on with any other type, nothing is called.
                if (AdConfigs.getInstance().isAdConfigsDisplay(adconfig, false)) {
                    if (AdConfigs.getInstance().getAdConfigsType(adconfig, 0) == 0) {
                        callJsFunction(param);
                    } else if (AdConfigs.getInstance().getAdConfigsType(adconfig, 0) == 1) {
                        callJsFunction(param);
                    }
                } else {
                    callJsFunction(param);
                }
            }
        });
    }

}
