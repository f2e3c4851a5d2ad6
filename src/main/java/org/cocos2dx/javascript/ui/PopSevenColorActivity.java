package org.cocos2dx.javascript.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.cocos2dx.javascript.R;

/**
 * The reward pop-up of the seven-colour prize. It shows the "money" and "gold" extras, and the
 * doubled line when the "isDouble" extra is "1"; the get button and the cancel button close it.
 */
public class PopSevenColorActivity extends PopGoldActivity {

    @BindView(R.id.toast_translate)
    TextView toastTranslate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_seven_color);
        ButterKnife.bind(this);
        showPrize(toastTranslate);
    }
}
