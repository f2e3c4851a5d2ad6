/*
 * A feedback screen: a counter tracks the message length as it is typed, and submit sends the
 * trimmed message and contact with the device model, maker, OS release and app version. The
 * request runs on an IO thread and its outcome is handled on the main thread, where success closes
 * the screen and an error shows its message. Back closes it without sending anything.
 */
package org.cocos2dx.javascript.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.theone.https.RequestAdClient;
import com.common.theone.utils.ConfigUtils;

import java.util.Arrays;

import okhttp3.MultipartBody;

import org.cocos2dx.javascript.R;

import rx.schedulers.Schedulers;

/**
 * Sends the typed feedback and contact to the server; closes when the server accepts it and shows
 * the server's message when it refuses.
 */
public class FeedbackActivity extends AppCompatActivity {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.msg)
    EditText msg;
    @BindView(R.id.msg_num)
    TextView msgNum;
    @BindView(R.id.msg_qq)
    EditText msgQq;
    @BindView(R.id.submit)
    TextView submit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must follow setContentView, because the bindings look the views up in the layout just
        // set, and msgNum below would be null otherwise.
        ButterKnife.bind(this);
        // No text event fires before typing starts, so the counter is set to 0 by hand.
        msgNum.setText(getString(R.string.feedback_count, 0));
        msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so "  hi " shows 5 while only "hi" is sent.
                msgNum.setText(getString(R.string.feedback_count, s.length()));
            }
        });
    }

    /**
     * Both views reach this method only through the binding done in onCreate.
     */
    @OnClick({R.id.back_ll, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            // subscribeOn keeps the network call off the main thread, and posting results to the
            // main looper's Handler lets finish and Toast run where views may be touched.
            case R.id.submit:
                String text = msg.getText().toString().trim();
                // Text made only of spaces trims to empty and is refused here, before any request
                // is made.
                if (text.isEmpty()) {
                    Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
                    break;
                }
                // The text and the contact go as form-data parts rather than in the query: a
                // multipart body needs at least one part, and a part holds text of any length.
                RequestAdClient.getServerAPI().suggestion(null, Build.MODEL, Build.MANUFACTURER,
                        Build.VERSION.RELEASE, ConfigUtils.getVersionName(), null, null, null,
                        Arrays.asList(MultipartBody.Part.createFormData("content", text),
                                MultipartBody.Part.createFormData("phone", msgQq.getText().toString().trim())))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                        .subscribe(result -> finish(),
                                e -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show());
                break;
            default:
                break;
        }
    }
}
