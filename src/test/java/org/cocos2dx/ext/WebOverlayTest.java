/*
 * Checks the web pages that JavaForSdkInfo opens. An in-app page is one overlay on the window's
 * decor view, keeps its links inside, shows a loading dialog while a page loads, and is replaced
 * or closed cleanly. An outside page goes to an ACTION_VIEW intent. An announcement uses
 * single-column layout, no cache and a text zoom that depends on display width.
 */
package org.cocos2dx.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bcnet.idlegame.yijie.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;

public class WebOverlayTest extends BridgeTest {
	static WebView openedWebView() {
		// The overlay is built in posted UI work, so the looper runs first; then webView1 is
		// looked up in the current overlay.
		idle();
		return JavaForSdkInfo.m_viewWeb.findViewById(R.id.webView1);
	}

	@Test
	public void inAppPageIsOneOverlayThatKeepsLinksInside() {
		JavaForSdkInfo.OpenURL("https://example.com/a", true);
		WebView web = openedWebView();
		View first = JavaForSdkInfo.m_viewWeb;
		// The overlay sits directly on the decor view, above the activity's content and its
		// opening image.
		assertSame(game.getWindow().getDecorView(), first.getParent());
		assertEquals("https://example.com/a", shadowOf(web).getLastLoadedUrl());
		assertNotEquals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN, web.getSettings().getLayoutAlgorithm());

		WebViewClient client = shadowOf(web).getWebViewClient();
		// Two page starts, the second standing in for a redirect, each leave a dialog. After the
		// one finish, both dialogs must be closed, not just the latest.
		client.onPageStarted(web, "https://example.com/a", null);
		Dialog redirected = ShadowDialog.getLatestDialog();
		client.onPageStarted(web, "https://example.com/a2", null);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		client.onPageFinished(web, "https://example.com/a2");
		assertFalse(loading.isShowing());
		assertFalse(redirected.isShowing());
		// Returning true and loading the link in the same WebView keeps navigation inside the
		// overlay.
		assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/b"));
		assertEquals("https://example.com/b", shadowOf(web).getLastLoadedUrl());

		JavaForSdkInfo.OpenURL("https://example.com/c", true);
		openedWebView();
		View second = JavaForSdkInfo.m_viewWeb;
		// Opening a second page must hide and detach the first overlay, so only one stays on
		// screen.
		assertEquals(View.GONE, first.getVisibility());
		assertNull(first.getParent());
		// The close button must hide and detach the overlay and clear m_viewWeb, so the next
		// OpenURL starts fresh.
		second.findViewById(R.id.button1).performClick();
		assertEquals(View.GONE, second.getVisibility());
		assertNull(second.getParent());
		assertNull(JavaForSdkInfo.m_viewWeb);
	}

	@Test
	public void pageOutsideTheAppGoesToAViewIntent() {
		JavaForSdkInfo.OpenURL("https://example.com/a", false);
		// With false, no overlay is built; the page must go to another app through a started
		// ACTION_VIEW intent carrying the URL.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://example.com/a"), intent.getData());
	}

	@Test
	public void announcementIsSingleColumnAndZoomedOnWideDisplays() {
		JavaForSdkInfo.OpenURL_Annousment("https://example.com/news");
		WebView web = openedWebView();
		assertEquals("https://example.com/news", shadowOf(web).getLastLoadedUrl());
		assertEquals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN, web.getSettings().getLayoutAlgorithm());
		assertEquals(WebSettings.LOAD_NO_CACHE, web.getSettings().getCacheMode());
		// At the default display the text zoom is expected to stay at 100.
		assertEquals(100, web.getSettings().getTextZoom());

		// A real width of 720 must raise the announcement's text zoom to 250 on the next open.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRealWidth(720);
		JavaForSdkInfo.OpenURL_Annousment("https://example.com/news");
		assertEquals(250, openedWebView().getSettings().getTextZoom());
	}
}
