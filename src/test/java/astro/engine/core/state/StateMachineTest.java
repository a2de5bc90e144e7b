package astro.engine.core.state;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.*;

public class StateMachineTest
{
	enum Trigger { START, PAUSE, RESUME, QUIT }

	private final List<String> mLog = new ArrayList<String>();

	private class State implements IState<Trigger>
	{
		private final String mName;

		State(String name)
		{
			mName = name;
		}

		public void onEntry(Trigger trigger) { mLog.add("enter " + mName + " " + trigger); }
		public void onExit(Trigger trigger) { mLog.add("exit " + mName + " " + trigger); }
	}

	@Test
	public void triggersMoveBetweenStatesAndUnknownOnesAreReported()
	{
		State menu = new State("menu"), playing = new State("playing"), paused = new State("paused"), over = new State("over");
		StateMachine<State, Trigger> machine = new StateMachine<State, Trigger>(menu)
				.addTrigger(menu, Trigger.START, playing)
				.addTrigger(playing, Trigger.PAUSE, paused)
				.addTrigger(paused, Trigger.RESUME, playing)
				.addTrigger(playing, Trigger.QUIT, over)
				.setOnErrorListener(new StateMachine.OnErrorListener<State, Trigger>()
				{
					public void onError(State fromState, Trigger trigger) { mLog.add("error " + fromState.mName + " " + trigger); }
				});

		machine.fire(Trigger.START).fire(Trigger.RESUME);
		assertSame(playing, machine.getState());
		assertEquals(Trigger.RESUME, machine.getLastTrigger());
		assertEquals("[exit menu START, enter playing START, error playing RESUME]", mLog.toString());
		assertSame(paused, machine.peek(Trigger.PAUSE));
		assertNull(machine.peek(Trigger.START));
		assertEquals(new HashSet<Trigger>(Arrays.asList(Trigger.PAUSE, Trigger.QUIT)), machine.getTriggers());
		assertFalse(machine.isLastState());

		machine.fire(Trigger.QUIT);
		assertSame(over, machine.getState());
		assertTrue(machine.isLastState());
		assertEquals(4, machine.size());
	}
}
