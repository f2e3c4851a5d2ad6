/*
 * Shows a modal exit prompt with two image buttons bound by ButterKnife. Each button sets an
 * activity result and finishes, and the hardware back key is ignored, so the caller gets one of
 * the two result codes.
 */
package org.cocos2dx.javascript.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.cocos2dx.javascript.R;

public class BackDialogActivity extends AppCompatActivity {


    @BindView(R.id.back_dialog_go)
    ImageView backDialogGo;
    @BindView(R.id.back_dialog_finish)
    ImageView backDialogFinish;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_dialog);
        // Binding must come after setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * The go button returns RESULT_CANCELED and the finish button RESULT_OK; the caller reads these
     * codes.
     */
    @OnClick({R.id.back_dialog_go, R.id.back_dialog_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_dialog_go:
                //取消
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.back_dialog_finish:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 禁用返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For BACK, returning false without calling super skips the default back handling, so
            // the activity closes only through the two buttons.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
