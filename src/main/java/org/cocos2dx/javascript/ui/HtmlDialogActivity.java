package org.cocos2dx.javascript.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.entity.BigWheelBean;
import org.cocos2dx.javascript.entity.EventBusBean;
import org.cocos2dx.javascript.widght.MarqueeAdView;
import org.greenrobot.eventbus.EventBus;

/**
 * The wheel page's prize dialog (CSJNativeInfoUtils.wheelAd): shows the prize of the "param"
 * extra (a BigWheelBean) and tells the page how it ended, with an EventBusBean: the close view
 * "dialog", the take button "close", the gift image "spclose". wheelAd always sends "noAd", so
 * the ad views and the marquee stay hidden.
 */
public class HtmlDialogActivity extends AppCompatActivity {

    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_flash_big)
    ImageView ivFlashBig;
    @BindView(R.id.iv_bg_chip)
    ImageView ivBgChip;
    @BindView(R.id.iv_flash)
    ImageView ivFlash;
    @BindView(R.id.rl_item_info)
    RelativeLayout rlItemInfo;
    @BindView(R.id.tv_chip)
    TextView tvChip;
    @BindView(R.id.ad_framlayout)
    RelativeLayout adFramlayout;
    @BindView(R.id.tv_cancel)
    ImageView tvCancel;
    @BindView(R.id.iv_bg_image_up)
    ImageView ivBgImageUp;
    @BindView(R.id.iv_bg_image_down)
    ImageView ivBgImageDown;
    @BindView(R.id.watch_video_ll)
    LinearLayout watchVideoLl;
    @BindView(R.id.sure_tx)
    TextView sureTx;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ad_info_rl)
    FrameLayout adInfoRl;
    @BindView(R.id.sure_tx_rl)
    LinearLayout sureTxRl;
    @BindView(R.id.left_view)
    View leftView;
    @BindView(R.id.right_view)
    View rightView;
    @BindView(R.id.marqueeAdView)
    MarqueeAdView marqueeAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_dialog);
        ButterKnife.bind(this);
        BigWheelBean bean = (BigWheelBean) getIntent().getSerializableExtra("param");
        tvContent.setText(bean.getPrizeName());
        tvChip.setText(bean.getRewardName());
        // wheelAd always sends noAd, so the ad area and the marquee stay hidden there
        if (!getIntent().getBooleanExtra("noAd", false)) {
            adInfoRl.setVisibility(View.VISIBLE);
            marqueeAdView.show();
        }
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title:
                EventBus.getDefault().post(new EventBusBean("dialog"));
                break;
            case R.id.watch_video_ll:
                EventBus.getDefault().post(new EventBusBean("close"));
                break;
            case R.id.iv_bg_image_up:
                EventBus.getDefault().post(new EventBusBean("spclose"));
                break;
            default:
                break;
        }
        finish();
    }
}
