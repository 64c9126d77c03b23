/*
 * Holds text helpers: an empty check and a builder that turns every occurrence of the given
 * keywords into brand-coloured clickable spans. A click opens the shared web view route through
 * ARouter. The keyword is the page title, and the URL is the agreement_url string resource plus
 * ?name= and the keyword.
 */
package com.sytero.library.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sytero.library.base.R;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        // Null and zero length count as empty, while a string of spaces does not.
        return str == null || str.length() == 0;
    }

    /**
     * 关键字高亮并可点击：点击打开协议网页，标题为关键字，地址为 agreement_url?name=关键字
     */
    public static SpannableString matcherSearchText(String text, String[] keywords) {
        SpannableString spannable = new SpannableString(text);
        // The colour is resolved once, and every span created below captures it.
        int color = ContextCompat.getColor(Utils.getContext(), R.color.brand);
        for (String keyword : keywords) {
            // The search resumes after the end of each match, so overlapping hits are skipped:
            // "aa" in "aaa" matches only at 0. Spans from different keywords may overlap.
            for (int start = text.indexOf(keyword); start >= 0; start = text.indexOf(keyword, start + keyword.length())) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // For a keyword K, the page gets the title K and the url agreement_url +
                        // "?name=K".
                        ARouter.getInstance().build("/common/view/webView")
                                .withString("title", keyword)
                                .withString("url", Utils.getContext().getString(R.string.agreement_url) + "?name=" + keyword)
                                .navigation();
                    }

                    // Replaces the default link look with the brand colour and no underline.
                    // Clicks only fire if the TextView uses a movement method such as
                    // LinkMovementMethod.
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
