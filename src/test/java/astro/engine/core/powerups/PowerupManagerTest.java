package astro.engine.core.powerups;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.screens.Scene;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class PowerupManagerTest
{
	private final List<String> mLog = new ArrayList<String>();

	private Powerup powerup(Scene scene, float probability, boolean oneTimeOnly, long inUseTime)
	{
		Powerup powerup = new Powerup(probability, scene, oneTimeOnly, 5000, inUseTime);
		powerup.setOnDisplayListener(new IPowerup.OnDisplayListener()
		{
			@Override
			public void onDisplay()
			{
				mLog.add("display");
			}
		});
		powerup.setOnActivateListener(new IPowerup.OnActiveListener()
		{
			@Override
			public void onActivate()
			{
				mLog.add("activate");
			}

			@Override
			public void onActiveProgress(float fraction)
			{
				mLog.add("progress " + (fraction >= 0.15f && fraction <= 1.1f));
			}
		});
		powerup.setOnDeactivateListener(new IPowerup.OnDeactivateListener()
		{
			@Override
			public void onDeactivate()
			{
				mLog.add("deactivate");
			}
		});
		return powerup;
	}

	@Test
	public void generatedPowerupIsHitRunsItsEffectAndEnds() throws Exception
	{
		Scene scene = new Scene(false, null);
		Powerup shield = powerup(scene, 1f, false, 1000);
		shield.setHealth(2);
		PowerupManager manager = new PowerupManager(1f);
		manager.add(shield);

		assertSame(shield, manager.generate(new Vector2d(5f, 6f)));
		assertTrue(shield.isAlive());
		assertEquals(5f, shield.getXPosition(), 0f);
		// Already on screen: nothing new appears.
		assertNull(manager.generate(new Vector2d(0f, 0f)));

		shield.activate();
		assertTrue(shield.isAlive());
		shield.activate();
		assertTrue(shield.isSpirit());
		assertTrue(shield.getActiveTimeLeft() > 0);

		long end = System.currentTimeMillis() + 3000;
		while (!shield.isDead() && System.currentTimeMillis() < end)
		{
			Thread.sleep(20);
			scene.update(new GameTime(50), false, false);
			manager.update(new GameTime(50));
		}
		assertTrue(shield.isDead());
		assertFalse(shield.isInUse());
		assertEquals("display", mLog.get(0));
		assertEquals("activate", mLog.get(1));
		assertEquals("progress true", mLog.get(2));
		assertEquals("deactivate", mLog.get(mLog.size() - 1));
		assertEquals(2f, shield.getHealth(), 0f);

		// shown again but never hit: the end of its display time is no deactivation
		shield.display(new Vector2d(1f, 1f));
		shield.deactivate();
		assertTrue(shield.isDead());
		assertEquals("display", mLog.get(mLog.size() - 1));
	}

	@Test
	public void probabilitiesAreCappedAndOneTimePowerupsEndAtOnce()
	{
		Scene scene = new Scene(false, null);
		PowerupManager manager = new PowerupManager(1f);
		Powerup bomb = powerup(scene, 0.7f, true, 1000);
		manager.add(bomb);
		try
		{
			manager.add(powerup(scene, 0.4f, false, 1000));
			fail();
		}
		catch (RuntimeException expected)
		{
		}
		manager.add(bomb);
		assertEquals(1, manager.getPowerups().size());

		bomb.display(new Vector2d(1f, 1f));
		bomb.activate(true);
		assertEquals("[display, activate, deactivate]", mLog.toString());
		assertTrue(bomb.isDead());

		manager.remove(bomb);
		assertNull(manager.generate(new Vector2d(0f, 0f)));
	}
}
