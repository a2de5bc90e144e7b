package astro.engine.ai.speech;

import android.app.Activity;

import astro.engine.core.locale.GlobalLocale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextToSpeechTest
{
	@Test
	public void speaksInTheGameLanguageOnceReady()
	{
		Activity activity = SpeechDetectorTest.withHandlerFor(android.speech.tts.TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		GlobalLocale.getInstance().dispose();
		int[] ready = { 0 };
		TextToSpeech speech = new TextToSpeech(activity, () -> ready[0]++);
		ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertFalse(speech.isInitialised());
		// nothing is asked of the engine before it is bound
		assertNull(engine.getCurrentLanguage());

		engine.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
		assertTrue(speech.isInitialised());
		assertEquals(1, ready[0]);
		assertEquals(GlobalLocale.getInstance().getLocale(), engine.getCurrentLanguage());

		speech.speak("Level one");
		speech.speak("Go");
		assertEquals("Go", engine.getLastSpokenText());
		assertEquals(android.speech.tts.TextToSpeech.QUEUE_FLUSH, engine.getQueueMode());

		speech.dispose();
		assertFalse(speech.isInitialised());
		assertTrue(engine.isShutdown());
	}
}
