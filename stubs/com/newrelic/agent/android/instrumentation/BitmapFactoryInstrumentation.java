// Stand-in for New Relic's BitmapFactoryInstrumentation: decodeStream is BitmapFactory.decodeStream.
package com.newrelic.agent.android.instrumentation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapFactoryInstrumentation
{
	public static Bitmap decodeStream(InputStream stream)
	{
		return BitmapFactory.decodeStream(stream);
	}
}
