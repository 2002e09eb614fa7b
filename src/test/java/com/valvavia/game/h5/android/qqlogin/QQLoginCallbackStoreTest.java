/*
 * Tests the static helpers of QQLoginCallbackStore. The callback URLs must be built from the app
 * package. While the switch is off, no target URL is returned and nothing is kept in the app. The
 * debug text must report whether a code or a handoff is present, and the code's length, without
 * ever containing their values.
 */
package com.valvavia.game.h5.android.qqlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QQLoginCallbackStoreTest {
    @Test
    public void callbackUrlsUseTheAppPackage() {
        // The current URL uses the package name as its scheme with host callback, and the legacy
        // URL appends .qqlogin to that scheme.
        assertEquals("com.valvavia.game.h5://callback", QQLoginCallbackStore.getCallbackUrl(RuntimeEnvironment.getApplication()));
        assertEquals("com.valvavia.game.h5.qqlogin://callback", QQLoginCallbackStore.getLegacyCallbackUrl(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void nothingIsTargetedOrKeptWhileSwitchIsOff() {
        assertNull(QQLoginCallbackStore.getTargetUrl(Uri.parse("com.valvavia.game.h5://callback?handoff=https%3A%2F%2Faccount.example%2Fa")));
        assertNull(QQLoginCallbackStore.getTargetUrl(Uri.parse("com.valvavia.game.h5://callback?code=1234")));
        assertFalse(QQLoginCallbackStore.shouldKeepInApp("https://res.example/test/qq_login_test.html?code=1234"));
    }

    @Test
    public void debugInfoTellsPresenceAndLengthOnly() {
        assertEquals("callbackUri=null", QQLoginCallbackStore.getCallbackDebugInfo(null));
        // The code is looked for in the query and in the authority and path forms listed here.
        // Each case carries the 7-character value secret7, so the text must say codeLength=7 and
        // must not contain the value itself.
        for (String uri : new String[] {"com.valvavia.game.h5://callback?code=secret7", "com.valvavia.game.h5://code=secret7", "com.valvavia.game.h5://callback/code=secret7",
                "com.valvavia.game.h5://code=secret7&state=1", "com.valvavia.game.h5://callback/code=secret7?state=1"}) {
            String info = QQLoginCallbackStore.getCallbackDebugInfo(Uri.parse(uri));
            assertTrue(info, info.contains("hasCode=true, codeLength=7"));
            assertFalse(info, info.contains("secret7"));
        }
        // An empty code value counts as no code, and so does a parameter whose name merely ends in
        // code.
        assertTrue(QQLoginCallbackStore.getCallbackDebugInfo(Uri.parse("com.valvavia.game.h5://callback?code=")).contains("hasCode=false"));
        assertTrue(QQLoginCallbackStore.getCallbackDebugInfo(Uri.parse("com.valvavia.game.h5://callback?authcode=secret7")).contains("hasCode=false"));
        // For a handoff only its presence is reported, and its decoded URL, which contains secret,
        // must not appear in the text.
        String info = QQLoginCallbackStore.getCallbackDebugInfo(Uri.parse("com.valvavia.game.h5://callback?handoff=https%3A%2F%2Faccount.example%2Fsecret"));
        assertTrue(info, info.contains("hasHandoff=true"));
        assertFalse(info, info.contains("secret"));
    }
}
