// Stand-in for Amazon GameCircle's AmazonGamesFeature: the features a client asks for.
package com.amazon.ags.api;

public enum AmazonGamesFeature
{
	Achievements,
	Leaderboards
}
