/*
 * Shows a consent dialog that cannot be cancelled, with fixed policy text and a line holding two
 * tappable links to the user agreement and the privacy policy. It also has agree and decline
 * buttons. Tapping a link opens MyWebViewActivity with a URL read from PreAdConfigs; agreeing
 * calls the AgreeListener before the dialog closes.
 */
package org.cocos2dx.javascript.widght;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.common.theone.interfaces.common.admodel.PreAdConfigs;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.ui.MyWebViewActivity;
import org.cocos2dx.javascript.utils.MyConfigs;

public class PhoneBackDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private TextView tv_desc, tv_unagree, tv_agree;
    private AgreeListener listener;

    /**
     * An instance method that builds a separate new dialog rather than returning this one.
     */
    public PhoneBackDialog getIntance(Context context, AgreeListener listener) {
        return new PhoneBackDialog(context, listener);
    }

    public PhoneBackDialog(Context context, AgreeListener listener) {
        super(context, R.style.Dialog);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_phoneback);
        // The back key and outside taps cannot close the dialog, so the user has to press one of
        // the two buttons.
        setCancelable(false);

        tv_desc = findViewById(R.id.tv_desc);
        tv_unagree = findViewById(R.id.tv_unagree);
        tv_agree = findViewById(R.id.tv_agree);
        TextView content = findViewById(R.id.content);
        tv_unagree.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        String vContent = "服务协议及隐私政策\n" +
                "我们依据最新的法律，向您说明应用的隐私政策，特向您推送本提示。请您阅读并充分理解相关条款。\n"
                + "我们承诺：\n" +
                "我们会严格按《网络安全法》《信息网络传播保护条例》等保护您的个人信息\n" +
                "如果未经您的授权，我们不会使用您的个人信息用于您未授权的其他途径或目的。";
        content.setText(vContent);
        SpannableString agreement = new SpannableString("《用户协议》");
        // Each span covers its whole string and stores that same text, which onClick later uses to
        // pick the URL.
        agreement.setSpan(new AgreementSpan("《用户协议》"), 0, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString privacy_agreement = new SpannableString("《隐私协议》");
        privacy_agreement.setSpan(new AgreementSpan("《隐私协议》"), 0, privacy_agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_desc.setText("请充分阅读并理解");
        tv_desc.append(agreement);
        tv_desc.append(" 和 ");
        tv_desc.append(privacy_agreement);
        // Without LinkMovementMethod, taps on this TextView would not reach the ClickableSpans.
        tv_desc.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only 同意 calls the listener, and both buttons dismiss.
            case R.id.tv_agree:
                if (listener != null) {
                    listener.onAgree();
                }
                dismiss();
                break;
            case R.id.tv_unagree:
                dismiss();
                break;
        }
    }

    class AgreementSpan extends ClickableSpan {
        private String linkText;

        public AgreementSpan(String s) {
            this.linkText = s;
        }


        @Override
        public void updateDrawState(TextPaint ds) {

            // Removes the default link underline and replaces the link color with colorFont1.
            ds.setUnderlineText(false);
            ds.setColor(getContext().getResources().getColor(R.color.colorFont1));
        }

        @Override
        public void onClick(View widget) {
            if (TextUtils.isEmpty(linkText)) {
                return;
            }
            // Only an exact match on the privacy text picks the privacy URL; any other non-empty
            // text, including 《用户协议》, opens the agreement URL.
            if (linkText.equals("《隐私协议》")) {
                Intent intent = new Intent(getContext(), MyWebViewActivity.class);
                // The key index_private_url and MyConfigs.PRIVACY_URL go to PreAdConfigs.getValue,
                // and the result is passed under the extra name url.
                intent.putExtra("url", PreAdConfigs.getInstance().getValue("index_private_url", MyConfigs.PRIVACY_URL));
                getContext().startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), MyWebViewActivity.class);
                intent.putExtra("url", PreAdConfigs.getInstance().getValue("index_agreement_url", MyConfigs.USER_AGREEMENT_URL));
                getContext().startActivity(intent);
            }

        }
    }

    /**
     * Callback for the agree button only; declining sends no notification.
     */
    public interface AgreeListener {
        void onAgree();
    }


}
