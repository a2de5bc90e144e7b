package astro.engine.core.ads;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import astro.engine.components.activities.GameScreenActivity;
import astro.engine.testing.GameHost;
import astro.engine.testing.LocalServer;
import astro.engine.web.Internet;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static astro.engine.core.services.GameServiceActivityTest.port80;
import static astro.engine.core.services.GameServiceActivityTest.pump;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GoogleAdTest
{
	private GameScreenActivity mActivity;

	@Before
	public void setUp() throws Exception
	{
		mActivity = GameHost.start();
		// Ads are only made once a connectivity check has passed.
		final boolean[] connected = new boolean[1];
		try (LocalServer google = port80(r -> "<html></html>"))
		{
			Internet.check(mActivity, c -> connected[0] = c);
			pump(() -> connected[0]);
		}
	}

	@After
	public void tearDown()
	{
		mActivity.finish();
	}

	@Test
	public void bannerShowsOverTheGameAndHidingTakesItAway() throws Exception
	{
		ViewGroup screen = (ViewGroup) mActivity.getSurface().getParent();
		final List<String> events = new ArrayList<String>();
		GoogleAd ad = GoogleAd.instance(new AdSize(), "ca-app-pub-unit", true, true);
		ad.setOnGoogleAdListener(new GoogleAd.OnGoogleAdListener()
		{
			public void onAdLoaded(GoogleAd googleAd) { events.add("loaded"); }
			public void onAdHidden(GoogleAd googleAd, boolean hidden) { events.add(hidden ? "hidden" : "shown"); }
		});
		pump(() -> screen.getChildCount() == 2);
		AdView view = (AdView) screen.getChildAt(1);
		assertTrue(ad.isVisible());

		ad.hide();
		pump(() -> screen.getChildCount() == 1);
		assertTrue(ad.isDisposed());
		assertFalse(ad.isVisible());

		// Shown again: a new view is made and loaded, and appears when asked to.
		ad.show(false);
		assertFalse(ad.isDisposed());
		assertEquals("[hidden, loaded]", events.toString());
		ad.show(false);
		pump(() -> screen.getChildCount() == 2);
		assertNotSame(view, screen.getChildAt(1));
		assertEquals("[hidden, loaded, shown]", events.toString());
	}

	@Test
	public void widgetBannerLivesInItsParent()
	{
		FrameLayout parent = new FrameLayout(mActivity);
		GoogleWidgetAd ad = GoogleWidgetAd.instance(new AdSize(), "ca-app-pub-unit", parent, true);
		assertEquals(1, parent.getChildCount());
		assertEquals("ca-app-pub-unit", ad.getAdId());

		ad.hide();
		assertEquals(0, parent.getChildCount());
		assertTrue(ad.isDisposed());
		ad.show(true);
		assertEquals(1, parent.getChildCount());
		assertTrue(ad.isVisible());
		ad.load();				// a refreshed banner loads again into the same place
		assertEquals(1, parent.getChildCount());
	}
}
