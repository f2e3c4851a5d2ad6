package org.cocos2dx.javascript.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.widght.MarqueeAdView;

/**
 * What the reward pop-ups share: the views their bindings find (PopSevenColorActivity's finds no
 * cancel text, marquee or ad button), and the prize they show.
 */
public abstract class PopGoldActivity extends AppCompatActivity {

    @BindView(R.id.red_pack_show)
    LottieAnimationView redPackShow;
    @BindView(R.id.money_num)
    TextView moneyNum;
    @BindView(R.id.gold_num)
    TextView goldNum;
    @BindView(R.id.bg_rl)
    RelativeLayout bgRl;
    // PopSevenColorActivity's binding finds it at R.id.seven_get_btn.
    @BindView(R.id.three_get_btn)
    ImageView threeGetBtn;
    @BindView(R.id.ad_info_rl)
    RelativeLayout adInfoRl;
    @BindView(R.id.three_get_btn_rl)
    RelativeLayout threeGetBtnRl;
    @BindView(R.id.three_title)
    ImageView threeTitle;
    @BindView(R.id.three_cancel)
    ImageView threeCancel;
    @BindView(R.id.tv_cancel_txt)
    TextView threeCanceltxt;
    @BindView(R.id.marqueeadview)
    MarqueeAdView marqueeAdView;
    @BindView(R.id.ad_btn)
    Button adBtn;

    /**
     * Shows the "money" and "gold" extras, and the doubled line (for a pop-up that has one) when
     * the "isDouble" extra is "1"; the get button and the cancel button close it. Call it once
     * the views are bound: the bindings set no listeners.
     */
    void showPrize(View doubledLine) {
        moneyNum.setText(getString(R.string.pop_money, getIntent().getStringExtra("money")));
        goldNum.setText(getString(R.string.pop_gold, getIntent().getStringExtra("gold")));
        if (doubledLine != null && "1".equals(getIntent().getStringExtra("isDouble"))) {
            doubledLine.setVisibility(View.VISIBLE);
        }
        threeGetBtn.setOnClickListener(v -> finish());
        threeCancel.setOnClickListener(v -> finish());
    }
}
