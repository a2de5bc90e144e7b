// Stand-in for Google Play services' Scopes: the games OAuth scope.
package com.google.android.gms.common;

public class Scopes
{
	public static final String GAMES = "https://www.googleapis.com/auth/games";
}
