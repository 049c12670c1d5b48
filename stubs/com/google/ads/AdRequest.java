// Stand-in for the ad library's ad request: empty, nothing is fetched.
package com.google.ads;

public class AdRequest {
}
