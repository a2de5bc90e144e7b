package astro.example;

import android.graphics.Color;

import astro.engine.components.activities.GameScreenActivity;
import astro.engine.components.enums.Layer;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.Background;
import astro.engine.graphics.controls.Button;
import astro.engine.graphics.controls.IControl;
import astro.engine.graphics.controls.Label;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.handlers.events.EventPointerArgs;
import astro.engine.handlers.keys.general.KeyHelper;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.screens.Scene;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.ui.UserInterface;

/**
 * The example game: its first scene shows a background, a label and a button; Back quits.
 */
public class ExampleGameActivity extends GameScreenActivity
{
	@Override
	public void onLoad(ScreenManager screenManager)
	{
		screenManager.add(new ExampleScene());
	}

	public static class ExampleScene extends Scene
	{
		public Button mButton = null;

		public ExampleScene()
		{
			super(false, new UserInterface());
		}

		@Override
		public void load()
		{
			Vector2d centre = ScreenManager.getInstance().getScreenCentre();
			Label label = new Label(centre.add(new Vector2d(0, -80)), "Example game", 400, 60, StyleFactory.getInstance().getBlackWhiteStyle());
			mButton = new Button(centre.add(new Vector2d(0, 40)), "Press", 200, 80, StyleFactory.getInstance().getWhiteOrangeStyle());
			mButton.setOnClickListener(new IControl.OnClickListener()
			{
				public void onClick(IControl control, EventPointerArgs args) { LogCat.ilog("Example", "Button pressed"); }
			});

			addDrawable(Layer.BACKGROUND, new Background(Color.rgb(30, 60, 120)));
			getUserInterface().addDrawableControl(label);
			getUserInterface().addDrawableControl(mButton);
			addKeyListener(KeyHelper.getQuitOnBackHandler(this, true));

			super.load();
		}
	}
}
