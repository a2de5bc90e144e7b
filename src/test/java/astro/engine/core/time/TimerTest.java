package astro.engine.core.time;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import astro.engine.core.time.events.ITimedEvent;
import astro.engine.core.time.events.TimedEvent;
import astro.engine.core.time.events.TimedEventManager;
import astro.engine.handlers.events.EventPostArgs;
import astro.engine.handlers.events.EventTimerArgs;
import astro.engine.handlers.exceptions.InvalidDateTimeException;
import astro.engine.screens.ScreenManager;
import astro.engine.threads.tasks.IAsyncTask;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimerTest
{
	private final List<String> mLog = new ArrayList<String>();
	private final List<Float> mProgress = new ArrayList<Float>();

	private final ITimedEvent.OnTimedEventListener mListener = new ITimedEvent.OnTimedEventListener()
	{
		@Override
		public void onTimeCompleted(ITimedEvent src)
		{
			mLog.add("done " + src);
		}

		@Override
		public void onTimeInterval(ITimedEvent src, float progress, long runningTime)
		{
			mProgress.add(progress);
		}
	};

	@Before
	public void setUp()
	{
		ScreenManager.getInstance().clear();
		while (TimedEventManager.getInstance().size() > 0)
			TimedEventManager.getInstance().remove((TimedEvent) TimedEventManager.getInstance().get(0));
	}

	@Test
	public void timedEventReportsProgressAndCompletesThroughTheFrameLoop() throws Exception
	{
		TimedEvent event = new TimedEvent(200, 40, mListener);
		TimedEventManager.getInstance().add(event);
		GameTime gameTime = new GameTime(50);
		assertEquals(0.02f, gameTime.deltaTime(), 1e-6f);
		long end = System.currentTimeMillis() + 3000;
		while (mLog.isEmpty() && System.currentTimeMillis() < end)
		{
			Thread.sleep(10);
			gameTime.update(10);
			ScreenManager.getInstance().update(gameTime);
		}
		assertEquals("[done " + event + "]", mLog.toString());
		assertEquals(0, TimedEventManager.getInstance().size());
		assertFalse(mProgress.isEmpty());
		for (int i = 1; i < mProgress.size(); i++)
			assertTrue(mProgress.toString(), mProgress.get(i) > mProgress.get(i - 1));
	}

	@Test
	public void anEventThatEndsDoesNotMakeTheNextOneMissItsUpdate() throws Exception
	{
		TimedEvent first = new TimedEvent(1, 0, mListener);
		TimedEvent second = new TimedEvent(1, 0, mListener);
		TimedEventManager.getInstance().add(first);
		TimedEventManager.getInstance().add(second);
		Thread.sleep(20);
		TimedEventManager.getInstance().update(new GameTime(50));
		assertEquals(2, mLog.size());
		assertEquals(0, TimedEventManager.getInstance().size());
	}

	@Test
	public void ticksCarryTheRunningTimeAndPausedTimeIsNotCounted() throws Exception
	{
		final List<EventTimerArgs> ticks = new ArrayList<EventTimerArgs>();
		final List<EventTimerArgs> intervals = new ArrayList<EventTimerArgs>();
		Timer timer = new Timer(30, 10);
		timer.setIntervalTickOnlyOnce(true);
		timer.setOnTickListener(new ITimer.OnTickListener()
		{
			@Override
			public void onTick(ITimer src, EventTimerArgs e)
			{
				ticks.add(e);
			}
		});
		timer.setOnIntervalTickListener(new ITimer.OnIntervalTickListener()
		{
			@Override
			public void onIntervalTick(ITimer src, EventTimerArgs e)
			{
				intervals.add(e);
			}
		});
		timer.update(null);
		assertTrue(ticks.isEmpty());

		timer.start();
		Thread.sleep(50);
		timer.update(null);
		assertEquals(1, ticks.size());
		assertEquals(timer.getRunningTime(), ticks.get(0).getRunningTime());
		assertTrue(ticks.get(0).getRunningTime() >= 50);
		Thread.sleep(20);
		timer.update(null);
		assertEquals(1, intervals.size());

		timer.pause();
		Thread.sleep(300);
		timer.resume();
		timer.update(null);
		assertTrue(timer.getRunningTime() < 250);
		timer.stop();
		assertTrue(timer.isStopped());
		assertEquals(0, timer.getRunningTime());
	}

	@Test
	public void dateTimesAcceptLeapDaysOnlyInLeapYears()
	{
		assertEquals("2024-2-29 10:20:30", DateTime.parse("2024-02-29 10:20:30").toString());
		assertEquals(29, new DateTime(2000, 2, 29).day());
		for (int year : new int[] { 2023, 1900 })
		{
			try
			{
				new DateTime(year, 2, 29);
				fail(year + "-2-29");
			}
			catch (InvalidDateTimeException expected)
			{
			}
		}
		assertEquals(DateTime.min().toString(), DateTime.parse("not a date").toString());

		DateTime start = new DateTime(2024, 2, 28, 23, 0, 0);
		DateTime later = new DateTime(2024, 3, 1, 0, 1, 1);
		TimeSpan span = later.sub(start);
		assertEquals("01:01:01:01", span.toString(true, false));
		assertEquals(later.toString(), DateTime.fromMillis(later.toMillis()).toString());
		assertEquals(1, later.compareTo(start));
		assertEquals(0, later.compareTo(new DateTime(2024, 3, 1, 0, 1, 1)));
		assertEquals(0, later.toMillis() % 1000);
		assertEquals("11 00", new DateTime(2024, 1, 1, 23, 0, 5).toTimeString(false, false, true));
		assertEquals(90061.001f, new TimeSpan(1, 1, 1, 1, 1).TotalSeconds(), 0.001f);
	}

	@Test
	public void asyncTimerReportsWhenItsTimeIsUp()
	{
		final long[] done = { 0 };
		AsyncTimer timer = new AsyncTimer();
		timer.setOnPostExecuteListener(new IAsyncTask.OnPostExecuteListener()
		{
			@Override
			public <T> void onPostExecute(IAsyncTask src, EventPostArgs<T> e)
			{
				done[0] = System.currentTimeMillis();
			}
		});
		long start = System.currentTimeMillis();
		timer.executor(150L);
		while (done[0] == 0 && System.currentTimeMillis() - start < 5000)
			shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done[0] - start >= 150);
	}
}
