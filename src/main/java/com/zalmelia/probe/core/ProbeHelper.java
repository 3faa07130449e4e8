/*
 * Connects the ad SDK's tracker to this module's reporting. init registers a ProbeTrackerListener
 * with the tracker and, when the device is online, posts every cached track. The listener calls
 * back into trackLoaded and trackEvent and into invokeAllListeners. trackLoaded and trackEvent
 * build a payload for supported networks and send its events, or else send the raw TrackerInfo.
 * invokeAllListeners passes each callback on to the listeners list. init sets appContext before it
 * registers the listener, so the listener's callbacks find it set.
 */
package com.zalmelia.probe.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.zalmelia.probe.cache.TrackerCache;
import com.zalmelia.probe.model.TrackerEvent;
import com.zalmelia.probe.network.NetworkChecker;
import com.zalmelia.probe.payload.TrackerPayload;
import com.zalmelia.probe.submit.CacheSubmitCallback;
import com.zalmelia.probe.util.ProbeSender;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.tornerel.ads.core.api.tracker.TrackerListener;
import com.tornerel.ads.core.api.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 职责：客户端探针入口类
 */
public class ProbeHelper {

    public static ProbeHelper instance;


    public Context appContext;
    
    public boolean started;
    
    public boolean submitCacheEnabled = true;

    /**
     * Built with this object as its helper, so its tracking calls use this object's appContext and
     * listeners.
     */
    public TrackerListener trackerListener = new ProbeTrackerListener(this);

    public List<TrackerListener> listeners = new ArrayList<>();

    /**
     * A null context logs and returns before anything is registered. Only the application context
     * is kept.
     */
    public void init(Context context) {
        if (context == null) {
            Log.e("ProbeHelper", "The context should not be null");
            return;
        }
        this.appContext = context.getApplicationContext();

        this.started = true;

        // 1. 监听 SDK 流程节点
        TorneRelAdsTracker.getInstance().registerListener(trackerListener);

        // 2. 提交缓存
        // The flag is read from the instance returned by getInstance, which need not be this
        // object.
        if (getInstance().submitCacheEnabled) {
            try {
                NetworkInfo activeNetworkInfo;
                try {
                    // If the connectivity service can't be reached, that counts as no network.
                    activeNetworkInfo = ((ConnectivityManager) appContext
                            .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                } catch (Exception | Error e) {
                    e.printStackTrace();
                    activeNetworkInfo = null;
                }
                // With no connected network, init returns here and leaves the cached files
                // untouched.
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    LogUtil.d("Submitter", "Network Is Not Connected");
                    return;
                }
                List<TrackerCache.CachedTrack> cachedTracks =
                        TrackerCache.getInstance(appContext).loadCachedTracks();
                if (cachedTracks.isEmpty()) {
                    LogUtil.d("Submitter", "No Cached Track");
                }
                for (TrackerCache.CachedTrack track : cachedTracks) {
                    LogUtil.d("Submitter", "the filename is " + track.fileName);
                    // Each file's content is posted as its own request, with a callback that is
                    // given the track, including its file name.
                    ProbeSender.post("https://config.vendor.example/ggza", null, track.content, 30,
                            new CacheSubmitCallback(appContext, track));
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }

    public void release() {
    }

    /**
     * For networks that NetworkChecker supports, builds a payload and sends its serialized events
     * with the action set to act. FeedList ads may carry several events, and each is sent on its
     * own; other ad types send the single event. If the network is unsupported, the payload has no
     * event, or an Exception is thrown, the raw TrackerInfo is sent instead. The context argument
     * is used only to build the payload; sending uses the SDK's default context.
     */
    public final void trackLoaded(Context context, TrackerInfo trackerInfo, String act) {
        try {
            if(NetworkChecker.isSupported(trackerInfo.getLineItem().getNetwork().getNetworkId())){
                TrackerPayload payload = ProbeSender.buildPayload(context, trackerInfo);
                if (trackerInfo.getLineItem().getAdType() == AdType.FeedList) {
                    List<TrackerEvent> events = payload.getEvents();
                    if (events != null && events.size() > 0) {
                        for (TrackerEvent event : events) {
                            event.action = act;
                            ProbeSender.send(TorneRelAds.getDefault().getContext(), event.serialize());
                        }
                    } else {
                        ProbeSender.sendTrackerInfo(TorneRelAds.getDefault().getContext(), trackerInfo, act);
                    }
                } else {
                    TrackerEvent event = payload.getEvent();
                    if (event != null) {
                        event.action = act;
                        ProbeSender.send(TorneRelAds.getDefault().getContext(), event.serialize());
                    } else {
                        ProbeSender.sendTrackerInfo(TorneRelAds.getDefault().getContext(), trackerInfo, act);
                    }
                }
                
            }else{
                ProbeSender.sendTrackerInfo(TorneRelAds.getDefault().getContext(), trackerInfo, act);
            }
        } catch (Exception e) {
            // If the exception comes after some events were already sent, the TrackerInfo is still
            // sent here, so both reach the sender.
            e.printStackTrace();
            ProbeSender.sendTrackerInfo(TorneRelAds.getDefault().getContext(), trackerInfo, act);
        }
    }

    /**
     * Same routing as trackLoaded for a single event, and it also copies trackerInfo's duration
     * into the event, cast to int.
     */
    public final void trackEvent(Context context, TrackerInfo trackerInfo, String act) {
        try {
            if(NetworkChecker.isSupported(trackerInfo.getLineItem().getNetwork().getNetworkId())){
                TrackerPayload payload = ProbeSender.buildPayload(context, trackerInfo);
                TrackerEvent event = payload.getEvent();
                if (null != event) {
                    event.action = act;
                    event.duration = (int) trackerInfo.getDuration();
                    ProbeSender.send(TorneRelAds.getDefault().getContext(), event.serialize());
                } else {
                    ProbeSender.sendTrackerInfo(TorneRelAds.getDefault().getContext(), trackerInfo, act);
                }
            }else{
                ProbeSender.sendTrackerInfo(TorneRelAds.getDefault().getContext(), trackerInfo, act);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ProbeSender.sendTrackerInfo(TorneRelAds.getDefault().getContext(), trackerInfo, act);
        }
    }

    /**
     * Creates one shared helper on first use. init does not set this field, so a ProbeHelper made
     * with new stays separate from it.
     */
    public static ProbeHelper getInstance() {
            if (null == instance) {
                synchronized (ProbeHelper.class) {
                    if (null == instance) {
                        instance = new ProbeHelper();
                    }
                }
            }
        return instance;
    }


    /**
     * Loops over a snapshot taken under the list's lock, so a listener that changes the list on
     * the same thread does not break the loop. Listeners run while the lock is held. An exception
     * from one listener stops the ones after it.
     */
    public final void invokeAllListeners(ListenerAction<TrackerListener> action) {
        synchronized (listeners) {
            for (Object listener : listeners.toArray()) {
                LogUtil.d("ProbeHelper","invokeAllListeners");
                action.accept((TrackerListener) listener);
            }
        }
    }


    interface ListenerAction<T> {
        void accept(T listener);
    }

}
