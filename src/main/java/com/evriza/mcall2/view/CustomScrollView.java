/*
 * A ScrollView subclass with only the XML constructor, so it is made only by layout inflation.
 */
package com.evriza.mcall2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
