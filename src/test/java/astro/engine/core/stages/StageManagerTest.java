package astro.engine.core.stages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import astro.engine.core.player.IPlayer;
import astro.engine.core.player.Player;
import astro.engine.core.time.GameTime;
import astro.engine.graphics.panels.Panel;
import astro.engine.screens.IScene;
import astro.engine.screens.Scene;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StageManagerTest
{
	private final List<String> mLog = new ArrayList<String>();
	private final GameTime mGameTime = new GameTime(50);

	private class Level extends Panel implements IStage
	{
		private final String mName;
		private Level mNext;
		private Level mPrevious;
		private boolean mComplete;

		Level(String name)
		{
			super(100f, 100f);
			mName = name;
		}

		public IStage getNextStage() { return mNext; }
		public IPlayer getPlayer() { return null; }
		public IStage getPreviousStage() { return mPrevious; }
		public boolean isComplete() { return mComplete; }
		public void onExit() { }
		public void onLoad(IPlayer player, IScene screen) { mLog.add("load " + mName); }
		public String toString() { return mName; }

		@Override
		public int update(GameTime gameTime)
		{
			mLog.add("update " + mName);
			return 0;
		}
	}

	@Test
	public void stagesFollowOneAnotherUntilAllAreDone()
	{
		Player player = new Player(1, "Al", 0, 1);
		StageManager manager = new StageManager(player, new Scene(false, null));
		manager.setOnStageManagerListener(new StageManager.OnStageManagerListener()
		{
			public void onAllStagesComplete() { mLog.add("all done"); }
			public void onPlayerDeath(IPlayer player) { mLog.add("death"); }
			public void onStageComplete(IPlayer player, IStage stage) { mLog.add("complete " + stage); }
			public void onStageLoaded(IPlayer player, IStage stage) { mLog.add("loaded " + stage); }
			public void onStageTransition(IPlayer player, IStage stage, StageManager stageManager)
			{
				mLog.add("transition " + stage);
				if (stage.toString().equals("two"))
					stageManager.stop();
			}
		});
		Level one = new Level("one"), two = new Level("two"), three = new Level("three");
		one.mNext = two;
		two.mNext = three;
		two.mPrevious = one;
		three.mPrevious = two;

		manager.update(mGameTime);
		assertTrue(mLog.isEmpty());
		manager.start(one);
		manager.update(mGameTime);
		one.mComplete = true;
		manager.update(mGameTime);
		manager.update(mGameTime);
		assertEquals("[load one, loaded one, update one, complete one, transition one, load two, loaded two, update two]",
				mLog.toString());
		assertSame(one, manager.getPreviousStage());

		// A listener that stops on the transition holds the next stage until start().
		mLog.clear();
		two.mComplete = true;
		manager.update(mGameTime);
		manager.update(mGameTime);
		assertNull(manager.getCurrentStage());
		manager.start();
		manager.update(mGameTime);
		three.mComplete = true;
		manager.update(mGameTime);
		manager.update(mGameTime);
		assertEquals("[complete two, transition two, load three, loaded three, complete three, transition three, all done]",
				mLog.toString());
		assertTrue(manager.isStopped());
		assertEquals(Arrays.asList(one, two, three), manager.getStageHistory());

		mLog.clear();
		manager.start(one);
		player.addLives(-1);
		manager.update(mGameTime);
		manager.update(mGameTime);
		assertEquals("[load one, loaded one, complete one, transition one, load two, loaded two, death]", mLog.toString());
	}
}
