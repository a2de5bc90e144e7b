package astro.engine.ai.speech;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import astro.engine.components.context.GlobalContext;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.helpers.PackageHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpeechDetectorTest
{
	/** Makes the named action resolvable, as when the speech packages are installed. */
	static Activity withHandlerFor(String action)
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GlobalContext.createInstance(activity);
		PackageHelper.getInstance().dispose();
		ResolveInfo handler = new ResolveInfo();
		handler.activityInfo = new ActivityInfo();
		handler.activityInfo.packageName = "com.google.android";
		handler.activityInfo.name = "Handler";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(action), handler);
		return activity;
	}

	private static Bundle results(float[] scores, String... texts)
	{
		Bundle bundle = new Bundle();
		bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(texts)));
		bundle.putFloatArray(SpeechRecognizer.CONFIDENCE_SCORES, scores);
		return bundle;
	}

	@Test
	public void hearsTheKeywordThenStops()
	{
		Activity activity = withHandlerFor(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		List<String> heard = new ArrayList<>();
		OnSpeechListener listener = new OnSpeechListener()
		{
			public void onStartListening() { heard.add("start"); }
			public void onReadyForSpeech() { }
			public void onStopListening() { heard.add("stop"); }
			public void onCancelListening() { }
			public void onBeginningOfSpeech() { }
			public void onEndOfSpeech() { }
			public void onResults(WordList best, CSArrayList<WordList> all) { heard.add(best.getFullWord() + " of " + all.size()); }
			public void onVolumeChanged(float radius) { }
			public void onError(SpeechError error) { heard.add(error.toString()); }
			public void onBufferReceieved(byte[] bytes) { }
			public void onEvent(int eventType, Bundle params) { }
		};

		SpeechDetector detector = new SpeechDetector(activity, listener, false);
		detector.setKeyword("jump");
		detector.start();
		ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
		Intent asked = recognizer.getLastRecognizerIntent();
		assertEquals(10, asked.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0));
		assertTrue(asked.getBooleanExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false));

		// the keyword must be a word of the most confident result
		recognizer.triggerOnPartialResults(results(new float[] { 0.9f, 0.5f }, "jumping", "jump"));
		recognizer.triggerOnResults(results(new float[] { 0.4f, 0.9f, 0.5f }, "run fast", "jump now", "jump"));
		assertEquals(List.of("start", "jump now of 3", "stop"), heard);

		// an error restarts listening only in continuous mode, and not for a missing permission
		recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
		assertEquals(List.of("start", "jump now of 3", "stop", "NO_MATCH"), heard);
		detector.setContinuous(true);
		recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
		recognizer.triggerOnError(SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS);
		assertEquals(List.of("start", "jump now of 3", "stop", "NO_MATCH", "NO_MATCH", "start", "INSUFFICIENT_PERMISSIONS"), heard);
		detector.dispose();
		assertTrue(recognizer.isDestroyed());
		recognizer.triggerOnError(SpeechRecognizer.ERROR_CLIENT);
		assertEquals("stop", heard.get(heard.size() - 2));
		assertEquals("CLIENT", heard.get(heard.size() - 1));
	}
}
