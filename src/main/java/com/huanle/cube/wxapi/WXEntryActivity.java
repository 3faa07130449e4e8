/*
 * Receives WeChat's callbacks. The launch intent and any later intent go to the shared IWXAPI from
 * AppActivity, which calls onReq or onResp on this activity. onResp sends an authorization reply
 * as wxShouQuanRes with its code, and any other reply as WXShareRes with its errCode, then
 * finishes.
 */
package com.huanle.cube.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huanle.cube.AppActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调页：授权结果以 wxShouQuanRes('<code>') 回传（未授权时为空），分享结果以 WXShareRes('<errCode>') 回传
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent being handled.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // Anything that is not a reply from WeChat closes the page at once.
        if (!AppActivity.getWxApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // Any errCode other than ERR_OK, such as a refusal, sends an empty code.
            String code = resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : "";
            AppActivity.callRes("wxShouQuan", code == null ? "" : code);
        } else {
            AppActivity.callRes("WXShare", String.valueOf(resp.errCode));
        }
        finish();
    }
}
