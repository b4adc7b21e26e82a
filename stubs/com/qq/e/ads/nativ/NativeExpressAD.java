package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.yk.stub.StubAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the com.qq.e ad network SDK's native express ad: a load answers the asked number
 * of plain views, or onNoAD for an empty position id.
 */
public class NativeExpressAD {

    final Context context;
    final String posId;
    final NativeExpressADListener listener;

    public NativeExpressAD(Context context, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(int count) {
        StubAdView.onMainLooper(() -> {
            AdError error = AdError.forPosId(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, listener));
            }
            listener.onADLoaded(views);
        });
    }
}
