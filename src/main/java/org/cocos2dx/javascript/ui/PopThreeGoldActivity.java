package org.cocos2dx.javascript.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import org.cocos2dx.javascript.R;

/**
 * The three-gold reward pop-up (CSJNativeInfoUtils.threeAd). It shows the "money" and "gold"
 * extras; it has no doubled line, and its ad area stays hidden (threeAd always sends noAd). The
 * get button and the cancel button close it.
 */
public class PopThreeGoldActivity extends PopGoldActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_three_gold);
        ButterKnife.bind(this);
        showPrize(null);
    }
}
