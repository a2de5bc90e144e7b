package astro.engine.audio;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import astro.engine.components.context.GlobalContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicManagerTest
{
	@Test
	public void playPauseResumeMuteAndVolume()
	{
		Application app = RuntimeEnvironment.getApplication();
		GlobalContext.createInstance(app);
		GlobalSound.getInstance().dispose();
		MusicManager.getInstance().dispose();
		List<MediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
		float ratio = 6f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		MusicManager music = MusicManager.getInstance();
		music.load(2001, 10);
		music.load(2002, 20);
		MediaPlayer theme = players.get(0), boss = players.get(1);
		music.play(10, 0.5f, true);
		assertEquals(10, music.getCurrentMusicId());
		assertTrue(theme.isPlaying());
		assertTrue(theme.isLooping());
		assertFalse(boss.isPlaying());
		assertEquals(0.5f * ratio, shadowOf(theme).getLeftVolume(), 1e-6f);

		music.pauseAll();
		assertFalse(theme.isPlaying());
		int at = theme.getCurrentPosition();
		music.resumeAll(true);
		assertTrue(theme.isPlaying());
		assertFalse(boss.isPlaying());
		assertEquals(at, theme.getCurrentPosition());

		// the master volume changes: the current music follows it
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		GlobalSound.getInstance().resetVolume();
		assertEquals(0.5f * 3f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), shadowOf(theme).getLeftVolume(), 1e-6f);

		// muting stops it and refuses play; unmuting plays the current music again
		music.setMuted(true);
		assertTrue(music.isMuted());
		assertFalse(theme.isPlaying());
		music.play(10, 1f, false);
		assertFalse(theme.isPlaying());
		music.setMuted(false);
		ShadowLooper.idleMainLooper();
		assertTrue(theme.isPlaying());

		music.stop();
		assertFalse(theme.isPlaying());

		// a clip played once plays again after it has finished
		music.play(20, 1f, false);
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		assertFalse(boss.isPlaying());
		music.play(20, 1f, false);
		assertTrue(boss.isPlaying());
		music.remove(10);
		assertEquals(1, music.size());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(theme).getState());
	}
}
