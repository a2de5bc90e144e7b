// Stand-in for Google Mobile Ads' AdSize: the size an AdView is given.
package com.google.android.gms.ads;

public class AdSize
{
}
