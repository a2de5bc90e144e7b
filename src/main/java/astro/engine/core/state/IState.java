/*
 * Entry and exit hooks, each told which trigger caused the transition.
 */
package astro.engine.core.state;

public interface IState<TTrigger extends Enum> {
    void onEntry(TTrigger trigger);

    void onExit(TTrigger trigger);
}
