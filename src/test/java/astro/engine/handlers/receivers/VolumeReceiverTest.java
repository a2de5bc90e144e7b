package astro.engine.handlers.receivers;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

import astro.engine.audio.GlobalSound;
import astro.engine.components.context.GlobalContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
public class VolumeReceiverTest
{
	@Test
	public void reportsEachVolumeChange()
	{
		Application app = RuntimeEnvironment.getApplication();
		GlobalContext.createInstance(app);
		GlobalSound.getInstance().dispose();
		VolumeReceiver.getInstance().dispose();
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		ContentResolver resolver = app.getContentResolver();
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		List<String> changes = new ArrayList<>();

		VolumeReceiver receiver = VolumeReceiver.getInstance();
		receiver.listen((direction, previous, current, delta) -> changes.add(direction + " " + previous + " " + current + " " + delta));
		receiver.register(resolver);
		for (int volume : new int[] { 8, 8, 2 })
		{
			audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
			resolver.notifyChange(Settings.System.getUriFor(Settings.System.VOLUME_SETTINGS_INT[AudioManager.STREAM_MUSIC]), null);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(List.of("UP 5.0 8.0 3.0", "DOWN 8.0 2.0 -6.0"), changes);

		receiver.unregister(resolver);
		assertNotSame(receiver, VolumeReceiver.getInstance());
	}
}
