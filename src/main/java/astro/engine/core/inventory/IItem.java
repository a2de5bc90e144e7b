/*
 * Describes what an inventory holds: texts, a bitmap, weight, value and size.
 */
package astro.engine.core.inventory;

import android.graphics.Bitmap;

public interface IItem {
  public int size();

  public String getName();

  public String getDescription();

  public String getInformation();

  public Bitmap getBitmap();

  public float getWeight();

  public int getValue();

  /**
   * Declared public here, unlike the protected Object.clone, so an item can be copied through the
   * interface type.
   */
  public IItem clone();

  public boolean equals(Object obj);

  public int hashCode();
}
