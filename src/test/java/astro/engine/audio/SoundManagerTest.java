package astro.engine.audio;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.device.GlobalDevice;
import astro.engine.testing.GameHost;
import astro.engine.utils.helpers.PackageHelper;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest
{
	/** The pool behind a loaded sound, told that its load finished. */
	private static ShadowSoundPool loaded(SoundManager manager, int soundId, int resId)
	{
		HashMap<Integer, SoundPlayer> players = ReflectionHelpers.getField(manager, "mSoundPlayers");
		SoundPool pool = ReflectionHelpers.getField(players.get(soundId), "mSoundPool");
		shadowOf(pool).notifyResourceLoaded(resId, true);
		return shadowOf(pool);
	}

	@Test
	public void playsLoadedSoundsAtTheScaledVolume()
	{
		Application app = RuntimeEnvironment.getApplication();
		GlobalContext.createInstance(app);
		PackageHelper.getInstance().dispose();
		GlobalSound.getInstance().dispose();
		SoundManager.getInstance().dispose();
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
		float ratio = 6f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		SoundManager sounds = SoundManager.getInstance();
		sounds.load(1001, 1, 2);
		sounds.load(1002, 2, 2);
		ShadowSoundPool jump = loaded(sounds, 1, 1001), coin = loaded(sounds, 2, 1002);
		sounds.play(1, 0.5f);
		sounds.play(2, 3f);
		sounds.play(9, 1f);
		assertEquals(0.5f * ratio, jump.getResourcePlaybacks(1001).get(0).leftVolume, 1e-6f);
		assertEquals(ratio, coin.getResourcePlaybacks(1002).get(0).rightVolume, 1e-6f);
		assertEquals(0, coin.getResourcePlaybacks(1002).get(0).loop);

		// a muted sound, or a muted manager, plays nothing
		sounds.setMuted(1, true);
		sounds.play(1, 1f);
		sounds.play(2, 1f);
		assertEquals(1, jump.getResourcePlaybacks(1001).size());
		assertEquals(2, coin.getResourcePlaybacks(1002).size());
		sounds.setMuted(true);
		sounds.play(2, 1f);
		assertEquals(2, coin.getResourcePlaybacks(1002).size());
		assertTrue(sounds.isMuted(2));
		assertTrue(sounds.isMuted(9));
		sounds.setMuted(false);
		assertFalse(sounds.isMuted(1));

		sounds.remove(1);
		assertEquals(1, sounds.size());
		assertFalse(sounds.getSoundIDs().contains(1));

		// the stream mute goes to the AudioManager
		GlobalSound.getInstance().setMute(StreamType.MUSIC, true);
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void ouyaMenuKeepsTheLoadedSounds() throws Exception
	{
		ShadowBuild.setManufacturer("OUYA");
		ShadowBuild.setModel("OUYA Console");
		GameHost.start();
		GlobalDevice.getInstance().dispose();
		assertTrue(GlobalDevice.getInstance().isOuyaEnabled());
		SoundManager sounds = SoundManager.getInstance();
		sounds.load(1001, 1, 2);
		sounds.load(1002, 2, 2);

		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("tv.ouya.intent.action.OUYA_MENU_APPEARING"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, sounds.size());
		GlobalDevice.getInstance().dispose();
	}
}
