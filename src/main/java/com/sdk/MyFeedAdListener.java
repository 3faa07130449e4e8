/*
 * Adds one piece of state to FeedAdListener: the FeedList given to the constructor, kept in a
 * protected field for subclasses, with no null check.
 */
package com.sdk;

import com.tornerel.ads.core.api.ad.feedlist.FeedList;
import com.tornerel.ads.core.api.listener.newapi.FeedAdListener;

/**
 * 信息流广告监听，持有加载它的 FeedList，加载成功后从 mFeedList 取出广告
 */
public abstract class MyFeedAdListener implements FeedAdListener {

    protected FeedList mFeedList;

    public MyFeedAdListener(FeedList feedList) {
        mFeedList = feedList;
    }
}
