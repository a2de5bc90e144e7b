/*
 * Declares an inventory contract that pairs a gold purse, capped by getMaxGold, with slot-indexed
 * item storage limited by getMaxSize and getMaxWeight. Items are addressed by index for get,
 * remove, swap and getWeight(int).
 */
package astro.engine.core.inventory;

import astro.engine.components.Pair;

public interface IInventory {
  /**
   * Int status codes: zero means no error, positive values name specific failures, and
   * ERROR_UNKNOWN is the only negative one.
   */
  public static final int ERROR_NONE = 0;
  public static final int ERROR_BAGS_FULL = 1;
  public static final int ERROR_OVER_BURDENED = 2;
  public static final int ERROR_GOLD_CAPPED = 3;
  public static final int ERROR_INSUFFICIENT_GOLD = 4;
  public static final int ERROR_UNKNOWN = -1;

  public int getGold();

  public int getMaxGold();

  public int deposit(int amount);

  public int withdraw(int amount);

  public int size();

  public int getMaxSize();

  public float getWeight();

  public float getWeight(int index);

  public float getMaxWeight();

  public int add(IItem item);

  public Pair<Integer, IItem> add(IItem item, int slotIndex);

  public boolean remove(IItem item);

  public IItem remove(int index);

  public int indexOf(IItem item);

  public IItem get(int index);

  public IItem[] getItems();

  public void swap(int index1, int index2);
}
