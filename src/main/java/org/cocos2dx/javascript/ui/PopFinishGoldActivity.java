package org.cocos2dx.javascript.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.entity.CsjNativeBean;
import org.greenrobot.eventbus.EventBus;

/**
 * The reward pop-up at a finish (CSJNativeInfoUtils.popFinishAd). It shows the "money" and "gold"
 * extras, and the doubled line when "isDouble" is "1"; the get button and the cancel button close
 * it. Its ad area (with the marquee) shows when popFinishAd sent a sticky CsjNativeBean of its
 * "type", which it takes away; with "noAd" it stays hidden.
 */
public class PopFinishGoldActivity extends PopGoldActivity {

    @BindView(R.id.im_topbg)
    ImageView im_topBg;
    @BindView(R.id.toast_translate)
    TextView toastTranslate;
    @BindView(R.id.toast_translate_num)
    TextView toast_translate_num;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_finish_gold);
        ButterKnife.bind(this);
        showPrize(toastTranslate);
        CsjNativeBean bean = EventBus.getDefault().getStickyEvent(CsjNativeBean.class);
        if (!getIntent().getBooleanExtra("noAd", false) && bean != null
                && String.valueOf(bean.getType()).equals(getIntent().getStringExtra("type"))) {
            EventBus.getDefault().removeStickyEvent(bean);
            adInfoRl.setVisibility(View.VISIBLE);
            marqueeAdView.show();
        }
    }

    @Override
    protected void onDestroy() {
        marqueeAdView.destroy();
        super.onDestroy();
    }
}
