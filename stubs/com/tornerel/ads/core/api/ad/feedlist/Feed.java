/*
 * Stand-in for one ad of the ad SDK's feed list (com.tornerel.ads.core.api.ad.feedlist). Its view
 * is a plain solid placeholder with a word on it that reports itself shown when made, clicked on
 * a click in its interactive area, and closed from its small close control, which also removes it.
 */
package com.tornerel.ads.core.api.ad.feedlist;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tornerel.ads.core.api.ad.config.AdSize;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.listener.newapi.FeedAdListener;
import com.tornerel.ads.core.api.model.ILineItem;

public class Feed {

    private final Context mContext;
    private final ILineItem mLineItem;
    private final AdSize mAdSize;
    private final FeedAdListener mListener;

    Feed(Context context, ILineItem lineItem, AdSize adSize, FeedAdListener listener) {
        mContext = context;
        mLineItem = lineItem;
        mAdSize = adSize;
        mListener = listener;
    }

    public View getView(NativeAdLayout nativeAdLayout) {
        final FrameLayout view = new FrameLayout(mContext);
        view.setLayoutParams(new ViewGroup.LayoutParams(mAdSize.getWidth(), mAdSize.getHeight()));
        view.setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
        TextView word = new TextView(mContext);
        word.setText("Feed ad");
        word.setTextColor(Color.WHITE);
        view.addView(word, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (nativeAdLayout.getInteractiveArea() != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onAdClicked(mLineItem, Feed.this);
                }
            });
        }
        TextView close = new TextView(mContext);
        close.setText("X");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.LTGRAY);
        close.setPadding(12, 4, 12, 4);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                mListener.onAdClosed(mLineItem, Feed.this);
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        mListener.onAdShown(mLineItem, this);
        return view;
    }
}
