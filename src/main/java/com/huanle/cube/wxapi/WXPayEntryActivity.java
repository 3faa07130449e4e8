/*
 * Reuses WXEntryActivity's intent handling, but sends every reply as WXPayReqRes with its errCode,
 * for example 0 for ERR_OK.
 */
package com.huanle.cube.wxapi;

import com.huanle.cube.AppActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付回调页：支付结果以 WXPayReqRes('<errCode>') 回传
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        AppActivity.callRes("WXPayReq", String.valueOf(resp.errCode));
        finish();
    }
}
