package org.cocos2dx.javascript.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import org.cocos2dx.javascript.R;

/**
 * The reward pop-up of the seven-colour prize. It shows the "money" and "gold" extras, and the
 * doubled line when the "isDouble" extra is "1"; the get button and the cancel button close it.
 */
public class PopSevenColorActivity extends AppCompatActivity {

    @BindView(R.id.red_pack_show)
    LottieAnimationView redPackShow;
    @BindView(R.id.money_num)
    TextView moneyNum;
    @BindView(R.id.gold_num)
    TextView goldNum;
    @BindView(R.id.bg_rl)
    RelativeLayout bgRl;
    @BindView(R.id.seven_get_btn)
    ImageView threeGetBtn;
    @BindView(R.id.ad_info_rl)
    RelativeLayout adInfoRl;
    @BindView(R.id.three_get_btn_rl)
    RelativeLayout threeGetBtnRl;
    @BindView(R.id.three_title)
    ImageView threeTitle;
    @BindView(R.id.three_cancel)
    ImageView threeCancel;
    @BindView(R.id.toast_translate)
    TextView toastTranslate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_seven_color);
        ButterKnife.bind(this);
        moneyNum.setText(getString(R.string.pop_money, getIntent().getStringExtra("money")));
        goldNum.setText(getString(R.string.pop_gold, getIntent().getStringExtra("gold")));
        if ("1".equals(getIntent().getStringExtra("isDouble"))) {
            toastTranslate.setVisibility(View.VISIBLE);
        }
        // The binding sets no listeners.
        threeGetBtn.setOnClickListener(v -> finish());
        threeCancel.setOnClickListener(v -> finish());
    }
}
