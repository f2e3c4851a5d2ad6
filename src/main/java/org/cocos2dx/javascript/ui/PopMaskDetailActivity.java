/*
 * Mask screen that inflates its layout, binds its views and finishes when the cancel image is
 * tapped.
 */
package org.cocos2dx.javascript.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.cocos2dx.javascript.R;

/**
 * Shows the mask; its cancel button closes it.
 */
public class PopMaskDetailActivity extends AppCompatActivity {

    @BindView(R.id.mask_ad_cancel)
    ImageView maskAdCancel;
    @BindView(R.id.mask_ad_rl)
    RelativeLayout maskAdRl;
    @BindView(R.id.mask_ad)
    RelativeLayout maskAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_mask_detail);
        // Binding must come before the listener line, or maskAdCancel would still be null there.
        ButterKnife.bind(this);
        // The binding sets no listener.
        maskAdCancel.setOnClickListener(v -> finish());
    }
}
