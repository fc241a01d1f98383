// Stand-in for Facebook Audience Network's AdError; the stand-in only reports no fill.
package com.facebook.ads;

public class AdError {
}
