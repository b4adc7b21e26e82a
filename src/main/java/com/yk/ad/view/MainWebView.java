/*
 * A LinearLayout that keeps its Context; its sole constructor is the one layout inflation uses.
 */
package com.yk.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MainWebView extends LinearLayout {
    Context context;

    public MainWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

}
