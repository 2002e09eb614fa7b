/*
 * Holds the rules for QQ login callbacks: the callback URLs built from the package name, the
 * mapping from a callback URI to the page to open, and a check for which URLs stay in the app.
 * getTargetUrl and shouldKeepInApp consult isDebugEnabled first and give null or false when it is
 * off. getTargetUrl and getCallbackDebugInfo share getTestCode, which looks for a code in the
 * query, then the host, then the scheme-specific part.
 */
package com.valvavia.game.h5.android.qqlogin;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * QQ 登录回调相关的静态约定。
 * 统一管理回调 scheme、开关与目标页面。
 */
public class QQLoginCallbackStore {
    private static final String TEST_CALLBACK_URL = "https://res.example/test/qq_login_test.html";
    private static final String CALLBACK_HOST = "callback";
    private static final String CALLBACK_SCHEME_SUFFIX = ".qqlogin";
    private static final String HANDOFF_PARAM = "handoff";
    private static final String TEST_CODE_PARAM = "code";
    private static final String TRUSTED_HANDOFF_HOST = "account.example";

    private QQLoginCallbackStore() {
    }

    public static String getCallbackUrl(Context context) {
        return context.getPackageName() + "://" + CALLBACK_HOST;
    }

    public static String getLegacyCallbackUrl(Context context) {
        return context.getPackageName() + CALLBACK_SCHEME_SUFFIX + "://" + CALLBACK_HOST;
    }

    public static String getTargetUrl(Uri callbackUri) {
        if (!isDebugEnabled()) {
            return null;
        }
        if (callbackUri == null) {
            return null;
        }
        String handoffUrl = callbackUri.getQueryParameter(HANDOFF_PARAM);
        // A handoff parameter wins over any code. When present, it must be an https URL on the
        // TRUSTED_HANDOFF_HOST host, compared without case, or the result is null with no fallback
        // to the code.
        if (!TextUtils.isEmpty(handoffUrl)) {
            Uri handoffUri = Uri.parse(handoffUrl);
            if ("https".equalsIgnoreCase(handoffUri.getScheme())
                && TRUSTED_HANDOFF_HOST.equalsIgnoreCase(handoffUri.getHost())) {
                return handoffUrl;
            }
            return null;
        }
        String testCode = getTestCode(callbackUri);
        if (TextUtils.isEmpty(testCode)) {
            return null;
        }
        // The code is added as a query parameter named code on the test page URL, encoded by
        // Uri.Builder.
        return Uri.parse(TEST_CALLBACK_URL)
                .buildUpon()
                .appendQueryParameter(TEST_CODE_PARAM, testCode)
                .build()
                .toString();
    }

    public static boolean shouldKeepInApp(String url) {
        // Matches by prefix, so either page still counts when a query or fragment follows it.
        return isDebugEnabled() && !TextUtils.isEmpty(url)
                && (url.startsWith("file:///android_asset/qq_login_handoff_local_test.html")
                || url.startsWith(TEST_CALLBACK_URL));
    }

    private static String getTestCode(Uri callbackUri) {
        String code = callbackUri.getQueryParameter(TEST_CODE_PARAM);
        if (!TextUtils.isEmpty(code)) {
            return code;
        }
        String host = callbackUri.getHost();
        if (!TextUtils.isEmpty(host) && host.startsWith(TEST_CODE_PARAM + "=")) {
            return host.substring((TEST_CODE_PARAM + "=").length()).split("&", 2)[0];
        }
        String schemeSpecificPart = callbackUri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(schemeSpecificPart)) {
            return null;
        }
        int index = schemeSpecificPart.indexOf(TEST_CODE_PARAM + "=");
        // Only a whole "code" name counts, not the end of a longer one such as "authcode".
        while (index > 0 && "/?&".indexOf(schemeSpecificPart.charAt(index - 1)) < 0) {
            index = schemeSpecificPart.indexOf(TEST_CODE_PARAM + "=", index + 1);
        }
        if (index < 0) {
            return null;
        }
        // The code ends where the next parameter or the query begins.
        return schemeSpecificPart.substring(index + (TEST_CODE_PARAM + "=").length()).split("[&?]", 2)[0];
    }

    public static String getCallbackDebugInfo(Uri callbackUri) {
        if (callbackUri == null) {
            return "callbackUri=null";
        }
        StringBuilder builder = new StringBuilder();
        // Host and path are left out: a code may stand in either of them.
        builder.append("scheme=").append(callbackUri.getScheme())
                .append(", hasHandoff=").append(!TextUtils.isEmpty(callbackUri.getQueryParameter(HANDOFF_PARAM)));
        String testCode = getTestCode(callbackUri);
        builder.append(", hasCode=").append(!TextUtils.isEmpty(testCode));
        if (!TextUtils.isEmpty(testCode)) {
            // Only whether a code exists and its length are logged, never its value; a code of 42
            // adds codeLength=2.
            builder.append(", codeLength=").append(testCode.length());
        }
        return builder.toString();
    }

    public static boolean isDebugEnabled() {
        return false;
    }
}
