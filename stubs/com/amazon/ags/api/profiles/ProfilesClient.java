// Stand-in for Amazon GameCircle's ProfilesClient: the local player's profile.
package com.amazon.ags.api.profiles;

import com.amazon.ags.api.AGResponseHandle;

public class ProfilesClient
{
	public AGResponseHandle<RequestPlayerProfileResponse> getLocalPlayerProfile()
	{
		return new AGResponseHandle<RequestPlayerProfileResponse>(new RequestPlayerProfileResponse());
	}
}
