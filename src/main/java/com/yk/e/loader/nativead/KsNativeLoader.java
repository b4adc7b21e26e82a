/*
 * Loads a feed ad from the com.kwad SDK for the codeId scene after initialising the SDK with the
 * appId. The first ad becomes a view sized to the requested width and height, which is reported to
 * the callback. Clicks and shows are forwarded, and errors or an empty result become failures.
 */
package com.yk.e.loader.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.yk.e.SdkInitializer;
import com.yk.e.callBack.MainNativeAdCallBack;
import com.yk.e.util.ResourceUtil;

import java.util.List;

public final class KsNativeLoader extends NativeAdLoader {

    @Override
    public void load(final Activity activity, final int expressWidth, final int expressHeight, final MainNativeAdCallBack callBack) {
        SdkInitializer.initKuaishou(activity, thirdAdInfo.appId);
        // Long.parseLong needs a numeric codeId and otherwise throws NumberFormatException before
        // any request.
        KsScene scene = new KsScene.Builder(Long.parseLong(thirdAdInfo.codeId)).build();
        KsAdSDK.getLoadManager().loadFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                callBack.onAdFail("code=" + code + ",msg=" + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                // A null or empty list is reported with the localized main_load_data_fail string;
                // when ads arrive, only the first is used.
                if (list != null && list.size() > 0) {
                    KsFeedAd feedAd = list.get(0);
                    // The listener is attached before the view is created and reported, so events
                    // from its first display are forwarded.
                    feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            callBack.onAdClick();
                        }

                        @Override
                        public void onAdShow() {
                            callBack.onAdShow();
                        }
                    });
                    View view = feedAd.getFeedView(activity);
                    view.setLayoutParams(new ViewGroup.LayoutParams(expressWidth, expressHeight));
                    callBack.onAdLoaded(view);
                } else {
                    callBack.onAdFail(ResourceUtil.getString(activity, "main_load_data_fail"));
                }
            }
        });
    }

}
