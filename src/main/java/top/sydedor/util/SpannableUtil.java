package top.sydedor.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

public class SpannableUtil {

    /**
     * 改变原字符串的字体大小，包括整体改变和单个改变，均需传入参数
     */
    public static SpannableString transformFontSize(String source, int start, int length, int fontSize) {
        SpannableString ss = new SpannableString(source);
        // fontSize is in pixels.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(fontSize);
        // The span covers start to start + length. For example, start 2 and length 3 style
        // characters 2 to 4. start + length must not exceed source.length(), or setSpan
        // throws. Exclusive-exclusive means text inserted at either edge is not styled.
        ss.setSpan(span, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 按比例改变文字的大小
     */
    public static SpannableString transformFontSize(String source, int start, int length, float scaleSize) {
        SpannableString ss = new SpannableString(source);
        // scaleSize multiplies the current text size, so 1.5f makes it half again as large.
        RelativeSizeSpan span = new RelativeSizeSpan(scaleSize);
        ss.setSpan(span, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
