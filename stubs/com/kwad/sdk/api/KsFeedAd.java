package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.yk.stub.StubAdView;

/**
 * Stand-in for the com.kwad ad network SDK's feed ad: a plain view, shown once attached; a click
 * on it is reported.
 */
public class KsFeedAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();
    }

    AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        return new StubAdView(context, () -> listener.onAdShow(), () -> listener.onAdClicked());
    }
}
