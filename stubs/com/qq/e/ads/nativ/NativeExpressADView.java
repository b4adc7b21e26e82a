package com.qq.e.ads.nativ;

import android.content.Context;

import com.yk.stub.StubAdView;

/**
 * Stand-in for the com.qq.e ad network SDK's native express view: a plain view, exposed once
 * attached, clicked when clicked.
 */
public class NativeExpressADView extends StubAdView {

    NativeExpressADView(Context context, NativeExpressADListener listener) {
        super(context, null, null);
        onShow = () -> listener.onADExposure(this);
        onClick = () -> listener.onADClicked(this);
    }
}
