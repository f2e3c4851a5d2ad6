/*
 * Opens reward popup activities over the given activity with no transition animation, passing
 * money, gold, type and the double flag as string extras. popFinishAd logs an analytics event for
 * types "4" and "100". When the ad config for that type reads 0, it posts a sticky CsjNativeBean
 * on EventBus before starting PopFinishGoldActivity; otherwise it sets noAd. threeAd and wheelAd
 * always set noAd.
 */
package org.cocos2dx.javascript.csjadutil;

import android.app.Activity;
import android.content.Intent;

import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.ddmh.master_base.util.AppUtils;

import org.cocos2dx.javascript.entity.BigWheelBean;
import org.cocos2dx.javascript.entity.CsjNativeBean;
import org.cocos2dx.javascript.ui.HtmlDialogActivity;
import org.cocos2dx.javascript.ui.PopFinishGoldActivity;
import org.cocos2dx.javascript.ui.PopThreeGoldActivity;
import org.greenrobot.eventbus.EventBus;

public class CSJNativeInfoUtils {
    private static final String TAG = "CsjNativeInfoUtils";

    public static void popFinishAd(String actTAG, Activity activity, String type, String money, String gold, String isDouble, String rewardAD) {
        if ("4".equals(type)) {
            AppUtils.onEvent(activity, "request_qpinfo");
        } else if ("100".equals(type)){
            AppUtils.onEvent(activity, "request_havetx");
        }
        Intent intent = new Intent(activity, PopFinishGoldActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("gold", gold);
        intent.putExtra("type", type);
        intent.putExtra("isDouble", isDouble);
        intent.putExtra("rewardAd", rewardAD);
        // Example: type "4" with ad_playing_ksinfo at 0 takes this branch and sends no noAd extra.
        // Type "4" with any other config value, or a type such as "7", goes to the else branch
        // with noAd true.
        if ((AdConfigs.getInstance().getAdConfigsType("ad_playing_ksinfo") == 0 && "4".equals(type)) ||
                (AdConfigs.getInstance().getAdConfigsType("ad_tx_ksinfo") == 0 && "100".equals(type))) {
            CsjNativeBean bean = new CsjNativeBean();
            // Integer.parseInt cannot throw here, because this branch is reached only when type is
            // "4" or "100".
            bean.setType(Integer.parseInt(type));
            // The sticky post comes before startActivity, so EventBus already holds the event when
            // the new activity subscribes.
            EventBus.getDefault().postSticky(bean);
            activity.startActivity(intent);
            // Zero resource ids turn off the window transition animation.
            activity.overridePendingTransition(0, 0);

        } else {
            intent.putExtra("noAd", true);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void threeAd(String actTAG, Activity activity, String type, String money, String gold, String isDouble) {
        Intent intent = new Intent(activity, PopThreeGoldActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("gold", gold);
        intent.putExtra("type", type);
        intent.putExtra("isDouble", isDouble);
        // This popup is always opened with noAd set, whatever the ad config says.
        intent.putExtra("noAd", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public static void wheelAd(String actTAG, Activity activity, BigWheelBean bean, String typeParam) {
        Intent intent = new Intent(activity, HtmlDialogActivity.class);
        intent.putExtra("noAd", true);
        // putExtra accepts the bean only because BigWheelBean is Serializable or Parcelable.
        intent.putExtra("param", bean);
        intent.putExtra("typeParam", typeParam);
        activity.startActivity(intent);
    }
}
