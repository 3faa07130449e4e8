/*
 * Chooses which Baidu native format serves a line item. CustomMultiNative calls createNative,
 * which reads an integer mode from the server extras and builds the matching adapter. It passes
 * along this object's ad listener, so every adapter's callbacks reach the same place.
 */
package com.tornerel.ads.mediation.nativead;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.custom.base.BaseNative;
import com.tornerel.ads.core.custom.multi.CustomMultiNative;
import com.tornerel.ads.mediation.helper.BaiduHelper;

public class BaiduNative extends CustomMultiNative {
    @Override
    public String getNetworkSdkVersion() {
        return BaiduHelper.getSdkVersion();
    }

    public BaiduNative(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    @Nullable
    @Override
    protected BaseNative createNative(Context context, ILineItem lineItem) {
        // Modes 0 to 5 each map to one adapter class. Any other value falls through to null, so no
        // native adapter is created.
        switch (BaiduHelper.getNativeMode(lineItem.getServerExtras())) {
            case 0:
                return new BaiduCustomNative(context, lineItem, getAdListener());
            case 1:
                return new BaiduExpressNative(context, lineItem, getAdListener());
            case 2:
                return new BaiduExpressCarouselNative(context, lineItem, getAdListener());
            case 3:
                return new BaiduSmartOptNative(context, lineItem, getAdListener());
            case 4:
                return new BaiduPatchVideoNative(context, lineItem, getAdListener());
            case 5:
                return new BaiduPortraitVideoNative(context, lineItem, getAdListener());
        }

        return null;
    }

    @Override
    public String getMediationVersion() {
        return "5.95.2";
    }
}
