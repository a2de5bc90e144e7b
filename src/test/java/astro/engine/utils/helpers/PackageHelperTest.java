package astro.engine.utils.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;

import astro.engine.components.context.GlobalContext;
import astro.engine.handlers.exceptions.MissingPermissionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest
{
	@Test
	public void answersAboutPackagesPermissionsAndFeatures()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GlobalContext.createInstance(activity.getApplicationContext());
		PackageHelper.getInstance().dispose();
		PackageHelper helper = PackageHelper.getInstance();
		assertEquals("Astro Engine", helper.getApplicationName());
		assertEquals(activity.getPackageName(), helper.getPackageName());
		assertTrue(helper.checkPermission(Manifest.permission.VIBRATE, true));
		assertFalse(helper.checkPermission(Manifest.permission.CAMERA, false));
		try
		{
			helper.checkPermission(Manifest.permission.CAMERA, true);
			fail();
		}
		catch (MissingPermissionException ex) { }

		ShadowPackageManager packages = shadowOf(activity.getPackageManager());
		packages.setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		assertTrue(helper.supportsFeature(PackageManager.FEATURE_CAMERA));
		assertFalse(helper.supportsAllFeatures(new String[] { PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_NFC }));
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.voice";
		packages.installPackage(installed);
		assertTrue(helper.isAppInstalled(activity, "com.example.voice"));
		assertFalse(helper.isAppInstalled(activity, "com.example.none"));

		ResolveInfo voice = new ResolveInfo();
		voice.activityInfo = new ActivityInfo();
		voice.activityInfo.packageName = "com.example.voice";
		voice.activityInfo.name = "Recognizer";
		packages.addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), voice);
		assertEquals(1, helper.getIntentActivities(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).size());
		helper.checkIfInstalled(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, true, activity, "Install voice?", "com.example.voice");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		helper.checkIfInstalled(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, false, activity, "Install speech?", "com.example.tts");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		helper.checkIfInstalled(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, true, activity, "Install speech?", "com.example.tts");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Install speech?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		helper.dispose();
		assertTrue(helper.isDisposed());
		assertNotSame(helper, PackageHelper.getInstance());
	}
}
