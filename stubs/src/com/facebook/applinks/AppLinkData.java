// Stand-in for the Facebook SDK's app links (com.facebook:facebook-applinks; the Facebook SDK is
// replaced by stand-ins here, and deferred links come from Facebook's servers): the link an install
// was made from. No server answers here, so fetchDeferredAppLinkData reports that there is none.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(@Nullable AppLinkData appLinkData);
    }

    private final Uri targetUri;
    private final String ref;
    private final String promotionCode;
    private final Bundle argumentBundle;

    public AppLinkData(Uri targetUri, String ref, String promotionCode, Bundle argumentBundle) {
        this.targetUri = targetUri;
        this.ref = ref;
        this.promotionCode = promotionCode;
        this.argumentBundle = argumentBundle;
    }

    /** Asks for the link this install came from; the answer is that there is none. */
    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        fetchDeferredAppLinkData(context, null, completionHandler);
    }

    public static void fetchDeferredAppLinkData(Context context, @Nullable String applicationId,
            CompletionHandler completionHandler) {
        if (context == null || completionHandler == null) {
            throw new IllegalArgumentException("context and completionHandler must not be null");
        }
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    @Nullable
    public Uri getTargetUri() {
        return targetUri;
    }

    @Nullable
    public String getRef() {
        return ref;
    }

    @Nullable
    public String getPromotionCode() {
        return promotionCode;
    }

    @Nullable
    public Bundle getArgumentBundle() {
        return argumentBundle;
    }
}
