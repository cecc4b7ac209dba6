package com.bumptech.glide;

import android.text.SpannableString;
import android.text.Spanned;

/** The app's own helpers that R8 merged under this name. */
public final class d {
    public static void S(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static CharSequence J(CharSequence text, Object span) {
        SpannableString spanned = new SpannableString(text);
        spanned.setSpan(span, 0, spanned.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanned;
    }
}
