/*
 * Finite state machine that maps each registered state to a table of trigger-to-target
 * transitions, held in HashMaps so states are matched by equals and hashCode. States and
 * transitions are registered through chained add and addTrigger calls, and the first state
 * registered becomes the current one. fire looks up the current state's table: on a match it calls
 * onExit on the old state, then onEntry on the new one, before switching. On a miss it goes to the
 * error listener. peek and getTriggers inspect transitions without moving.
 */
package astro.engine.core.state;

import java.util.HashMap;
import java.util.Set;

/**
 * StateMachine. Implementation of a finite state machine.
 * <p>
 * StateMachine is a machine with known number of states and well-defined rules and triggers for transitioning from one
 * state to the next. StateMachine enforces strictly defined triggers, else a onError event is raised.
 */
public class StateMachine<TState extends IState<TTrigger>, TTrigger extends Enum> {

    /**
     * The key set is the set of registered states; a state whose inner map is empty has no way
     * out.
     */
    private HashMap<TState, HashMap<TTrigger, TState>> mStateTriggerMap = null;
    private OnErrorListener<TState, TTrigger> mOnErrorListener = null;
    private TState mCurrentState = null;
    /**
     * Updated by every fire while a current state exists, including triggers that had no
     * transition.
     */
    private TTrigger mLastTrigger = null;

    public StateMachine() {
        initialise();
    }

    public StateMachine(TState rootState) {
        initialise();
        add(rootState);
    }

    private void initialise() {
        mStateTriggerMap = new HashMap<TState, HashMap<TTrigger, TState>>();
    }

    public StateMachine<TState, TTrigger> setOnErrorListener(OnErrorListener<TState, TTrigger> onErrorListener) {
        mOnErrorListener = onErrorListener;
        return this;
    }

    /**
     * Adding a state twice keeps its existing transitions; only the first state ever added becomes
     * current.
     */
    public StateMachine<TState, TTrigger> add(TState state) {
        if (!mStateTriggerMap.containsKey(state)) {
            mStateTriggerMap.put(state, new HashMap<TTrigger, TState>());
        }
        if (mCurrentState == null) {
            mCurrentState = state;
        }
        return this;
    }

    public StateMachine<TState, TTrigger> addTrigger(TState state, TTrigger trigger, TState toState) {
        // The source is registered before the target, so on an empty machine the source becomes
        // the current state; a repeated trigger on the same source replaces its target.
        add(state).add(toState);
        mStateTriggerMap.get(state).put(trigger, toState);
        return this;
    }

    public TState getState() {
        return mCurrentState;
    }

    public TTrigger getLastTrigger() {
        return mLastTrigger;
    }

    /**
     * Reports where a trigger would lead without calling any hooks; null when there is no current
     * state or no such transition.
     */
    public TState peek(TTrigger trigger) {
        return mCurrentState == null ? null : mStateTriggerMap.get(mCurrentState).get(trigger);
    }

    public Set<TTrigger> getTriggers() {
        return getTriggers(mCurrentState);
    }

    /**
     * Returns the live key set of the state's table; a state that was never added has no table, so
     * the lookup fails with a NullPointerException.
     */
    public Set<TTrigger> getTriggers(TState state) {
        return mStateTriggerMap.get(state).keySet();
    }

    /**
     * True when the current state has no outgoing transitions.
     */
    public boolean isLastState() {
        return mStateTriggerMap.get(mCurrentState).isEmpty();
    }

    public int size() {
        return mStateTriggerMap.size();
    }

    /**
     * Does nothing, not even recording the trigger, until a state has been added.
     */
    public StateMachine<TState, TTrigger> fire(TTrigger trigger) {
        if (mCurrentState != null) {
            mLastTrigger = trigger;
            TState toState = mStateTriggerMap.get(mCurrentState).get(trigger);
            if (toState != null) {
                // The old state is still current while both hooks run, so getState inside them
                // returns the state being left; a self-transition calls onExit and onEntry on the
                // same object.
                mCurrentState.onExit(trigger);
                toState.onEntry(trigger);
                mCurrentState = toState;
            } else {
                triggerOnError(mCurrentState, trigger);
            }
        }
        return this;
    }

    /**
     * Errors are dropped when no listener is set.
     */
    private void triggerOnError(TState fromState, TTrigger trigger) {
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(fromState, trigger);
        }
    }

    public interface OnErrorListener<TState extends IState<TTrigger>, TTrigger extends Enum> {
        void onError(TState fromState, TTrigger trigger);
    }
}
