/*
 * Relays a QQ login callback sent through a custom scheme to H5WebActivity. Each intent, at
 * creation or on redelivery, goes to handleCallbackIntent, which asks QQLoginCallbackStore for a
 * target URL built from the intent's data URI and opens the H5 page with it. The relay finishes
 * itself on every path: when it forwards, when no target is found, and when the store's debug
 * switch is off.
 */
package com.valvavia.game.h5.android.qqlogin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valvavia.game.h5.H5WebActivity;
import com.valvavia.game.h5.android.utils.LOG;

/**
 * QQ 登录回调中转页面。
 * 负责接收自定义 scheme 回调，并拉起应用内的 H5WebActivity。
 */
public class QQLoginCallbackActivity extends Activity {
    private static final String TAG = "QQLoginCallback";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.i(TAG, "onCreate");
        handleCallbackIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent returns this callback rather than
        // the first one.
        setIntent(intent);
        LOG.i(TAG, "onNewIntent");
        handleCallbackIntent(intent);
    }

    /**
     * 解析回调参数，并跳转回应用内 H5 页面。
     */
    private void handleCallbackIntent(Intent sourceIntent) {
        if (!QQLoginCallbackStore.isDebugEnabled()) {
            LOG.i(TAG, "ignore callback because build type is not debug");
            finish();
            return;
        }
        Uri callbackUri = sourceIntent != null ? sourceIntent.getData() : null;
        LOG.i(TAG, "callback debug: " + QQLoginCallbackStore.getCallbackDebugInfo(callbackUri));
        String targetUrl = QQLoginCallbackStore.getTargetUrl(callbackUri);
        // Only whether a target was found is logged, not the URL itself.
        LOG.i(TAG, "resolved callback target: " + !TextUtils.isEmpty(targetUrl));
        if (TextUtils.isEmpty(targetUrl)) {
            LOG.i(TAG, "finish because target url is empty");
            finish();
            return;
        }

        Intent jumpIntent = new Intent(this, H5WebActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing H5WebActivity forward with the new intent
        // instead of stacking another copy; NEW_TASK lets it start from this relay.
        jumpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
            | Intent.FLAG_ACTIVITY_SINGLE_TOP
            | Intent.FLAG_ACTIVITY_NEW_TASK);
        jumpIntent.putExtra("title", "QQ登录回调");
        jumpIntent.putExtra("url", targetUrl);
        LOG.i(TAG, "start H5WebActivity with callback target");
        startActivity(jumpIntent);
        finish();
    }
}
