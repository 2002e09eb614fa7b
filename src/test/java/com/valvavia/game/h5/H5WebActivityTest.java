/*
 * Robolectric test that starts H5WebActivity with one title and url and checks the WebView
 * settings, the activity title and the last loaded url. It then delivers a second intent to the
 * same running activity and checks that both values are replaced.
 */
package com.valvavia.game.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class H5WebActivityTest {
    private static Intent page(String title, String url) {
        return new Intent().putExtra("title", title).putExtra("url", url);
    }

    @Test
    public void showsTitleAndLoadsUrlOfEachIntent() {
        ActivityController<H5WebActivity> controller =
                Robolectric.buildActivity(H5WebActivity.class, page("First", "https://res.example/a.html")).setup();
        H5WebActivity activity = controller.get();
        // The WebView is the only view passed to setContentView, so it is child 0 of the
        // android.R.id.content container.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("First", activity.getTitle().toString());
        assertEquals("https://res.example/a.html", shadowOf(webView).getLastLoadedUrl());

        // newIntent reaches onNewIntent on the same activity and WebView, so the references taken
        // above stay valid for the second checks.
        controller.newIntent(page("Second", "https://res.example/b.html"));
        assertEquals("Second", activity.getTitle().toString());
        assertEquals("https://res.example/b.html", shadowOf(webView).getLastLoadedUrl());
    }
}
