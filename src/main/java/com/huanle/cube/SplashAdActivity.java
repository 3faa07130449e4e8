/*
 * Shows one splash ad, for the unit named by the adIndex extra, in a FrameLayout built in code,
 * and finishes when the ad closes or fails to load. Each display is reported to the script through
 * AppActivity.exportAd. finishWith sends the outcome under the lookAd name, so splash results
 * reach the script the same way as rewarded video results.
 */
package com.huanle.cube;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.tornerel.ads.core.api.ad.SplashAd;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.newapi.AdListener;
import com.tornerel.ads.core.api.model.ILineItem;

/**
 * 开屏广告页：展示 "adIndex" 指定广告位的开屏广告，关闭或加载失败后结束，
 * 并以 lookAdRes('1') 或 lookAdRes('0') 通知脚本
 */
public class SplashAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        SplashAd splashAd = new SplashAd(this, container);
        // A missing extra gives a null unit id. AdsTest shows an empty id failing to load and the
        // activity finishing with lookAdRes('0').
        splashAd.setAdUnitId(getIntent().getStringExtra("adIndex"));
        splashAd.setADListener(new AdListener() {
            @Override
            public void onAdLoaded(ILineItem lineItem) {
                Log.e("开屏广告加载成功", "onAdLoaded");
            }

            @Override
            public void onAdShown(ILineItem lineItem) {
                Log.e("开屏广告展示", "onAdShown");
                AppActivity.exportAd(lineItem);
            }

            @Override
            public void onAdClicked(ILineItem lineItem) {
                Log.e("开屏广告点击", "onAdClicked");
            }

            @Override
            public void onAdClosed(ILineItem lineItem) {
                Log.e("开屏广告关闭", "onAdClosed");
                finishWith("1");
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                Log.e("开屏广告加载失败", adError.toString());
                finishWith("0");
            }
        });
        splashAd.loadAd();
    }

    private void finishWith(String result) {
        // finish only schedules the teardown, so callRes still runs and the script hears the
        // result.
        finish();
        AppActivity.callRes("lookAd", result);
    }
}
