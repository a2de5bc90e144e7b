package astro.engine.physics.collisions.trees;

import astro.engine.graphics.IView;
import astro.engine.utils.structures.ListSet;

/**
 * Interface representing a collision tree data structure.
 */
public interface ICollisionTree
{
    /**
     * Clears the entire tree, removing all references to IView objects.
     */
    void clear();

    /**
     * Adds the specified view to the tree.
     * @param view The view to add to the tree.
     */
    void add(IView view);

    /**
     * Removes the specified view from the tree.
     * @param view The view to remove from the tree.
     */
    void remove(IView view);

    /**
     * Returns the list of views neighbouring the input view.
     * @param view The view to find neighbours for.
     * @return Returns a list of views that neighbour the specified IView.
     */
    ListSet<IView> retrieve(IView view);

    /**
     * Updates the position of the specified view within the tree.
     * @param view The view to update.
     */
    void update(IView view);
}
