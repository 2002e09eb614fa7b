/*
 * Robolectric tests of how QQLoginCallbackActivity receives browsable VIEW deep links. They check
 * which schemes resolve to it, and that while its switch is off it finishes without starting
 * another activity. They also check that it logs one ignore message for each callback it receives.
 * The callback helper builds each intent, and ignoredCount counts the matching messages under the
 * QQLoginCallback tag.
 */
package com.valvavia.game.h5.android.qqlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QQLoginCallbackActivityTest {
    /**
     * ignoredCount compares log messages to this text by full equality, so any change in the
     * logged wording must also be made here.
     */
    private static final String IGNORED = "ignore callback because build type is not debug";

    private static Intent callback(String uri) {
        // The BROWSABLE category is added so the intent can match deep-link intent filters the
        // same way a browser launch would.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    private static long ignoredCount() {
        return ShadowLog.getLogsForTag("QQLoginCallback").stream().filter(log -> IGNORED.equals(log.msg)).count();
    }

    @Test
    public void deepLinksResolveToTheRelayOnly() {
        // Both the current scheme and the legacy qqlogin scheme must resolve to exactly one
        // activity, the relay, while the unrelated scheme checked after the loop must resolve to
        // none.
        for (String uri : new String[] {"com.valvavia.game.h5://callback?code=1", "com.valvavia.game.h5.qqlogin://callback?code=1"}) {
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(callback(uri), 0);
            assertEquals(1, found.size());
            assertEquals(QQLoginCallbackActivity.class.getName(), found.get(0).activityInfo.name);
        }
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(callback("other://callback?code=1"), 0).isEmpty());
    }

    @Test
    public void coldStartCallbackIsIgnoredWhileSwitchIsOff() {
        // One code callback and one handoff callback are each only created, so onCreate by itself
        // must finish the activity and start nothing.
        for (String uri : new String[] {"com.valvavia.game.h5://callback?code=1234", "com.valvavia.game.h5://callback?handoff=https%3A%2F%2Faccount.example%2Fa"}) {
            QQLoginCallbackActivity activity = Robolectric.buildActivity(QQLoginCallbackActivity.class, callback(uri)).create().get();
            assertTrue(activity.isFinishing());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // Each cold start logs one ignore message, which gives two in total.
        assertEquals(2, ignoredCount());
    }

    @Test
    public void newCallbackToRunningRelayIsKeptAndIgnored() {
        ActivityController<QQLoginCallbackActivity> controller =
                Robolectric.buildActivity(QQLoginCallbackActivity.class, callback("com.valvavia.game.h5://callback?code=1")).create();
        Intent next = callback("com.valvavia.game.h5.qqlogin://callback?code=2");
        // The second intent reaches the still-running instance. It must become the current intent
        // and also be ignored, which adds a second message to the one logged by create.
        controller.newIntent(next);
        assertEquals(next, controller.get().getIntent());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertEquals(2, ignoredCount());
    }
}
