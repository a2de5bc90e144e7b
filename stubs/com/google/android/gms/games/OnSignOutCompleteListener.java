// Stand-in for Google Play games' OnSignOutCompleteListener: told when GamesClient.signOut is done.
package com.google.android.gms.games;

public interface OnSignOutCompleteListener
{
	void onSignOutComplete();
}
