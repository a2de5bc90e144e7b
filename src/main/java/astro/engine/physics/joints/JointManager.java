package astro.engine.physics.joints;

import astro.engine.core.time.GameTime;
import astro.engine.graphics.IUpdatable;
import astro.engine.utils.extensions.CSArrayList;

/**
 * Class used to maintain and update constraints between rigid bodies.
 * Singleton.
 */
public class JointManager implements IUpdatable
{
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static JointManager mInstance = null;	//The current instance of the JointManager.
    private CSArrayList<IJoint> mJoints = null;		//Array of joints being managed.

    /**
     * Private constructor.
     */
    private JointManager()
    {
        mJoints = new CSArrayList<IJoint>();
    }

    /**
     * Static accessor to get the current instance of the JointManager.
     * @return Returns a reference to the singleton instance.
     */
    public static JointManager getInstance()
    {
        if (mInstance == null) mInstance = new JointManager();

        return mInstance;
    }

    /**
     * Adds a joint to the pool of joints being managed.
     * @param joint The joint to add to the pool of joints.
     */
    public void add(IJoint joint)
    {
        mJoints.add(joint);
    }

    /**
     * Removes a joint from the pool of joints being managed.
     * @param joint The joint to remove from the pool of joints.
     */
    public void remove(IJoint joint)
    {
        mJoints.removeItem(joint);
    }

    /**
     * Total number of joints being managed.
     */
    public int size()
    {
        return mJoints.size();
    }

    /**
     * Updates and solves for the constraints for each of the joints maintained by the manager.
     * @param gameTime Temporal statistics of the amount of time passed between updates.
     * @return Always returns 0.
     */
    @Override
    public int update(GameTime gameTime)
    {
        // size() is read on every pass, so a joint added during a solve is solved in this same
        // loop. Joints run in insertion order, each seeing the velocities left by the joints
        // before it.
        for (int i = 0; i < mJoints.size(); i++)
        {
            mJoints.get(i).solve(gameTime.deltaTime());
        }

        // The return value is always 0.
        return 0;
    }
}
