// Stand-in for Amazon GameCircle's AmazonGamesStatus: service states that the callers tell apart.
package com.amazon.ags.api;

public enum AmazonGamesStatus
{
	INITIALIZING,
	SERVICE_CONNECTED
}
