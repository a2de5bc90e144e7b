package astro.engine.graphics.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import astro.engine.core.time.GameTime;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.paints.Fill;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.Outline;
import astro.engine.graphics.paints.Paints;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.physics.collisions.CollisionDetector;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapesTest
{
	private static final int BG = Color.WHITE;

	private static Bitmap draw(IDrawable... drawables)
	{
		Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(BG);
		for (IDrawable drawable : drawables) drawable.draw(canvas);
		return bitmap;
	}

	@Test
	public void drawsEveryShapeWithAThemeStyle()
	{
		IStyle style = StyleFactory.getInstance().getCustomStyle(Color.RED, Color.BLUE, Color.GREEN, Color.BLACK,
				Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.BLACK);
		Paints p = style.normal();
		Fill fill = p.getFill();
		Outline outline = p.getOutline();

		DrawableBox box = new DrawableBox(new Vector2d(30, 40), 40, 40, new Vector2d(500, 0), 1f, fill, outline, null);
		box.update(new GameTime(50));			// 500 px/s for 20 ms: 10 px right
		DrawableRoundBox roundBox = new DrawableRoundBox(new Vector2d(120, 40), 40, 40, 8, 8);
		roundBox.setPaints(p);
		DrawableCircle circle = new DrawableCircle(new Vector2d(200, 40), 20, fill, outline, null);
		DrawableOval oval = new DrawableOval(new Vector2d(280, 40), 25, 12, fill, outline, null);
		DrawableArc arc = new DrawableArc(new Vector2d(40, 130), 60, 0, 90);
		arc.setPaints(p);
		arc.setBlur(null);
		DrawableLine line = new DrawableLine(new Vector2d(100, 130), new Vector2d(160, 130), fill, outline, null);
		DrawablePoint point = new DrawablePoint(new Vector2d(200, 130), fill, outline, null);
		DrawablePolygon polygon = new DrawablePolygon(new Vector2d(280, 130), fill, outline, null);
		polygon.setStartPoint(new Vector2d(-20, -20));
		polygon.addPoint(new Vector2d(20, -20));
		polygon.addPoint(new Vector2d(0, 20));
		polygon.close();
		DrawableDoughnut doughnut = new DrawableDoughnut(new Vector2d(120, 200), 30, 0.5f, fill, outline, null);

		Bitmap b = draw(box, roundBox, circle, oval, arc, line, point, polygon, doughnut);

		assertEquals(40f, box.getXPosition(), 0.001f);
		assertEquals(Color.RED, b.getPixel(40, 40));
		assertEquals(Color.BLUE, b.getPixel(18, 40));		// outline outside the moved box's left edge
		assertEquals(BG, b.getPixel(12, 40));
		assertEquals(Color.RED, b.getPixel(120, 40));
		assertEquals(Color.BLUE, b.getPixel(98, 40));
		int glow = b.getPixel(120, 66);					// the blur shows past the outline
		assertTrue(Color.green(glow) > Color.red(glow));
		assertEquals(Color.RED, b.getPixel(200, 40));
		assertEquals(Color.RED, b.getPixel(300, 40));
		assertEquals(BG, b.getPixel(280, 58));				// above and below the flat oval
		assertEquals(Color.RED, b.getPixel(55, 145));		// the arc's quarter runs clockwise from 3 o'clock
		assertEquals(BG, b.getPixel(25, 115));
		assertNotEquals(BG, b.getPixel(130, 130));
		assertNotEquals(BG, b.getPixel(200, 130));
		assertEquals(Color.RED, b.getPixel(280, 120));
		assertEquals(BG, b.getPixel(265, 145));
		assertEquals(Color.BLUE, b.getPixel(120, 200));		// the centre takes the outline colour
		assertEquals(Color.RED, b.getPixel(142, 200));

		// The focused state of a theme has its own colours.
		assertEquals(Color.YELLOW, style.focused().getFillColour());
		assertEquals(Color.CYAN, style.focused().getOutlineColour());
	}

	@Test
	public void boxResizeChangesWhatIsDrawn()
	{
		DrawableBox box = new DrawableBox(new Vector2d(50, 50), 20, 20, new Fill(Color.RED), null, null);
		box.setWidth(80);
		box.setHeight(60);
		Bitmap b = draw(box);
		assertEquals(Color.RED, b.getPixel(85, 50));
		assertEquals(Color.RED, b.getPixel(50, 75));
		assertEquals(BG, b.getPixel(95, 50));
	}

	@Test
	public void polygonCloseReplacesTheOldOutline()
	{
		DrawablePolygon polygon = new DrawablePolygon(new Vector2d(100, 100), new Fill(Color.RED), null, null);
		polygon.setStartPoint(new Vector2d(-60, -10));
		polygon.addPoint(new Vector2d(-40, -10));
		polygon.addPoint(new Vector2d(-50, 10));
		polygon.close();
		polygon.addPoint(new Vector2d(0, 0));		// ignored once closed
		polygon.setStartPoint(new Vector2d(40, -10));
		polygon.addPoint(new Vector2d(60, -10));
		polygon.addPoint(new Vector2d(50, 10));
		polygon.close();
		Bitmap b = draw(polygon);
		assertEquals(Color.RED, b.getPixel(150, 95));
		assertEquals(BG, b.getPixel(50, 95));
		assertEquals(3, polygon.getVertices().length);
	}

	@Test
	public void polygonBuiltPointByPointCountsAndCollidesAsAnArrayPolygon()
	{
		DrawablePolygon built = new DrawablePolygon(new Vector2d(200, 200));
		built.setStartPoint(new Vector2d(-40, -30));
		built.addPoint(new Vector2d(40, -30));
		built.addPoint(new Vector2d(0, 40));
		built.close();
		DrawablePolygon array = new DrawablePolygon(new Vector2d[] {
				new Vector2d(160, 170), new Vector2d(240, 170), new Vector2d(200, 240) });

		assertEquals(3, built.getVerticesCount());
		assertEquals(array.getWidth(), built.getWidth(), 0.01f);
		assertEquals(2800f, built.area(), 0.1f);
		assertEquals(array.perimeter(), built.perimeter(), 0.01f);
		assertTrue(CollisionDetector.intersects(built, new DrawableBox(new Vector2d(200, 180), 10, 10)));
		built.setUseBoundingVolume(false);
		assertFalse(built.contains(600, 600));
	}

	@Test
	public void doughnutCentreMovesWithTheRing()
	{
		DrawableDoughnut doughnut = new DrawableDoughnut(new Vector2d(60, 60), 30, 0.5f,
				new Fill(Color.RED), new Outline(Color.BLUE), null);
		doughnut.setPosition(200, 120);
		Bitmap b = draw(doughnut);
		assertEquals(Color.BLUE, b.getPixel(200, 120));
		assertEquals(Color.RED, b.getPixel(222, 120));
		assertEquals(BG, b.getPixel(60, 60));

		// Without an outline the centre falls back to a white fill.
		doughnut.setOutline(null);
		assertEquals(Color.WHITE, draw(doughnut).getPixel(200, 120));
	}

	@Test
	public void paintsAreCopiedAndTakeTheShapeAlpha()
	{
		Fill fill = new Fill(Color.RED);
		DrawableCircle circle = new DrawableCircle(new Vector2d(50, 50), 20, fill, null, null);
		fill.setColor(Color.GREEN);
		assertEquals(Color.RED, draw(circle).getPixel(50, 50));

		circle.setAlpha(300);					// clamped to 255
		assertEquals(255, circle.getFill().getAlpha());
		circle.setAlpha(0);
		assertEquals(BG, draw(circle).getPixel(50, 50));
	}

	@Test
	public void styleFactoryWidthsAndBlur()
	{
		IStyle thin = StyleFactory.getInstance(2f, 0f).getWhiteBlueStyle();
		assertEquals(2f, thin.normal().getOutline().getStrokeWidth(), 0f);
		assertNull(thin.normal().getBlur().getMaskFilter());
		// Without overwrite the factory keeps its settings; the plain getInstance restores the defaults.
		assertEquals(2f, StyleFactory.getInstance(false).getBlackStyle().focused().getOutline().getStrokeWidth(), 0f);
		IStyle normal = StyleFactory.getInstance().getBlackStyle();
		assertEquals(Outline.DEFAULT_OUTLINE_WIDTH, normal.normal().getOutline().getStrokeWidth(), 0f);
		assertEquals(12f, normal.normal().getBlur().getBlurRadius(), 0f);
		assertNotNull(normal.normal().getBlur().getMaskFilter());
		// Negative values fall back to the defaults as well.
		assertEquals(Outline.DEFAULT_OUTLINE_WIDTH,
				StyleFactory.getInstance(-1f, -1f).getCustomStyle(Color.RED).normal().getOutline().getStrokeWidth(), 0f);

		IStyle copy = thin.clone();
		copy.normal().getFill().setColor(Color.RED);
		assertEquals(Color.WHITE, thin.normal().getFillColour());
		assertEquals(2f, copy.focused().getOutline().getStrokeWidth(), 0f);
		StyleFactory.getInstance();
	}
}
