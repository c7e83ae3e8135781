// Stand-in for SimplifySpan (cn.iwgang.simplifyspan): builds a SpannableStringBuilder piece by piece; the
// callers append only normal (unstyled) text.
package cn.iwgang.simplifyspan;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

public class SimplifySpanBuild {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /** The real builder uses the TextView for clickable spans; plain text needs neither argument. */
    public SimplifySpanBuild(Context context, TextView textView) {
    }

    public SimplifySpanBuild appendNormalText(String text) {
        builder.append(text);
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
