package astro.engine.core.player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import astro.engine.core.score.AdditiveScoreCounter;
import astro.engine.core.score.MultipliedScoreCounter;
import astro.engine.core.score.ScoreCounter;
import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.screens.Scene;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest
{
	private final GameTime mGameTime = new GameTime(50);

	@Test
	public void playerKeepsItsScoreLivesAndMovesEachUpdate()
	{
		Player player = new Player(1, "Al", 500, 3);
		assertEquals(500, player.getScore());
		player.addScore(2);
		player.update(mGameTime);
		assertEquals(501, player.getScore());
		player.update(mGameTime);
		player.update(mGameTime);
		assertEquals(502, player.getScore());

		player.setPosition(0f, 0f);
		player.Velocity = new Vector2d(100f, 0f);
		player.update(mGameTime);
		assertEquals(2f, player.getXPosition(), 1e-4f);

		player.addLives(5);
		assertEquals(3, player.getLives());
		player.addLives(-4);
		assertEquals(0, player.getLives());
		assertTrue(player.isDead());

		Player named = new Player(2, "Bo");
		named.update(mGameTime);
		assertFalse(named.isDead());
		assertEquals(1, named.getLives());
	}

	@Test
	public void scoreCountersRollTowardsTheirTarget()
	{
		ScoreCounter counter = new ScoreCounter(5, 7);
		counter.increment();
		assertEquals(6, counter.getCurrentScore());
		counter.subtract(10);
		counter.increment();
		assertEquals(5, counter.getCurrentScore());
		counter.setScoreToMax();
		assertEquals(-3, counter.getCurrentScore());

		// A dead player jumps to its target.
		Player player = new Player();
		player.setScoreCounter(new ScoreCounter(0, 0));
		player.addScore(40);
		player.addLives(-1);
		player.update(mGameTime);
		assertEquals(40, player.getScore());
	}

	@Test
	public void chainsMultiplyScoresUntilTheyLapse() throws Exception
	{
		Scene scene = new Scene(false, null);
		AdditiveScoreCounter additive = new AdditiveScoreCounter(scene, 60, 1, 3);
		MultipliedScoreCounter multiplied = new MultipliedScoreCounter(scene, 60, 2, 8);
		for (int i = 0; i < 5; i++)
		{
			additive.add(10);
			multiplied.add(10);
		}
		additive.setScoreToMax();
		multiplied.setScoreToMax();
		assertEquals(10 + 10 + 20 + 30 + 30, additive.getCurrentScore());
		assertEquals(10 + 20 + 40 + 80 + 80, multiplied.getCurrentScore());

		// A pause longer than the period ends both chains (the scene updates their timers).
		Thread.sleep(100);
		scene.update(mGameTime, false, false);
		additive.add(10);
		multiplied.add(10);
		additive.setScoreToMax();
		multiplied.setScoreToMax();
		assertEquals(110, additive.getCurrentScore());
		assertEquals(240, multiplied.getCurrentScore());

		additive.subtractSilently(5);
		additive.setScoreToMax();
		assertEquals(105, additive.getCurrentScore());
	}
}
