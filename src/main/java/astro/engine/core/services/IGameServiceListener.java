package astro.engine.core.services;

/**
 * Defines callbacks for interested listeners.
 */
public interface IGameServiceListener {
    /**
     * Called with the account name after sign-in succeeds.
     */
    void onSignInSuccess(String accountName);

    void onSignInFail();
    

	void onSignInRequest();
}
