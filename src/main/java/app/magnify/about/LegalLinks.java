/*
 * Opens the privacy policy and the user agreement in WebViewActivity, each with its remote page
 * address and a title, with a bundled asset page used when the address is empty.
 */
package app.magnify.about;

import android.content.Context;
import android.text.TextUtils;

import com.candy.cmmagnify.main.WebViewActivity;

/**
 * 各种链接
 */
public final class LegalLinks {
    /**
     * The class keeps no state, so this one shared instance serves every caller.
     */
    public static final LegalLinks instance = new LegalLinks();

    /**
     * 隐私协议
     *
     * @param context 上下文
     */
    public final void openPrivacyPolicy(Context context) {
        String url = "http://docs.example/privacy/magnify_privacy_Q1.html";
        if (TextUtils.isEmpty(url)) {
            url = "file:///android_asset/privacy.html";
        }

        // The third argument is the title passed to the web page screen.
        WebViewActivity.start(context, url, "隐私政策");
    }

    /**
     * 用户协议
     *
     * @param context 上下文
     */
    public final void openUserAgreement(Context context) {
        String url = "http://docs.example/user/magnify_use_Q1.html";
        if (TextUtils.isEmpty(url)) {
            url = "file:///android_asset/use.html";
        }
        WebViewActivity.start(context, url, "用户协议");
    }
}
