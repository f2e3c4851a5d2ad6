/*
 * Pause panel screen that binds its views, reads the sound flag from the "game" preferences and
 * shows the matching sound icon before any tap is handled. Continue, restart and setting each set
 * their result code and then finish, so the caller reads the choice in its activity-result
 * callback. The sound button flips the stored flag and redraws the icon. The mask's cancel button
 * hides only the mask area and leaves the screen open.
 */
package org.cocos2dx.javascript.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.cocos2dx.javascript.R;

/**
 * The pause panel. Continue, restart and setting end it with their own result code for the
 * caller; the sound button switches the sound on or off, kept in preferences for the next opening.
 */
public class PopGoldDetailActivity extends AppCompatActivity {
    /**
     * The codes start at 1, so none equals RESULT_OK (-1) or RESULT_CANCELED (0); a back press,
     * which sets no result, reaches the caller as canceled rather than as one of these.
     */
    public static final int RESULT_CONTINUE = 1;
    public static final int RESULT_RESTART = 2;
    public static final int RESULT_SETTING = 3;
    /**
     * A missing SOUND_ON key is read as true everywhere here, so sound counts as on until the
     * button is first pressed.
     */
    public static final String PREFS = "game";
    public static final String SOUND_ON = "sound_on";

    @BindView(R.id.detail_back)
    ImageView detailBack;
    @BindView(R.id.detail_View)
    TextView detailView;
    @BindView(R.id.detail_btn)
    ImageView detailBtn;
    @BindView(R.id.ad_info_rl)
    RelativeLayout adInfoRl;
    @BindView(R.id.detail_continue)
    ImageView detailContinue;
    @BindView(R.id.detail_restart)
    ImageView detailRestart;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.detail_setting)
    ImageView detailSetting;
    @BindView(R.id.detail_open_sound)
    ImageView detailOpenSound;
    @BindView(R.id.mask_ad)
    RelativeLayout maskAd;
    @BindView(R.id.mask_ad_cancel)
    ImageView maskAdCancel;
    @BindView(R.id.mask_ad_rl)
    RelativeLayout maskAdRl;
    @BindView(R.id.detail_btn_rl)
    RelativeLayout detailBtnRl;

    /**
     * Set in onCreate; the sound branch of onViewClicked needs it to be non-null.
     */
    private SharedPreferences prefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_gold_detail);
        // ButterKnife.bind must come after setContentView because it looks the views up in the
        // inflated layout, and showSound below needs detailOpenSound to be bound.
        ButterKnife.bind(this);
        prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        // On a first opening the key is absent, the default true applies and the sound-on image is
        // shown.
        showSound(prefs.getBoolean(SOUND_ON, true));
    }

    private void showSound(boolean on) {
        detailOpenSound.setImageResource(on ? R.drawable.detail_sound_on : R.drawable.detail_sound_off);
    }

    @OnClick({R.id.detail_continue, R.id.detail_restart, R.id.detail_setting, R.id.detail_open_sound, R.id.mask_ad_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detail_continue:
                setResult(RESULT_CONTINUE);
                finish();
                break;
            case R.id.detail_restart:
                setResult(RESULT_RESTART);
                finish();
                break;
            case R.id.detail_setting:
                setResult(RESULT_SETTING);
                finish();
                break;
            case R.id.detail_open_sound:
                // The current value comes from the preferences rather than from a field; for
                // example, a stored false gives on = true.
                boolean on = !prefs.getBoolean(SOUND_ON, true);
                // apply() writes to disk in the background but updates the in-memory value at
                // once, so a quick second tap reads the new value and flips it back.
                prefs.edit().putBoolean(SOUND_ON, on).apply();
                showSound(on);
                break;
            // Only the mask container is hidden; no result is set and the activity keeps running.
            case R.id.mask_ad_cancel:
                maskAdRl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
