// Stand-in for Google Play games' Invitation: a multiplayer invitation carried in a connection hint.
package com.google.android.gms.games.multiplayer;

import android.os.Parcelable;

public interface Invitation extends Parcelable
{
	String getInvitationId();
}
