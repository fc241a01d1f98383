// Stand-in for Facebook Audience Network 5.x (com.facebook.ads.Ad).
package com.facebook.ads;

public interface Ad {
}
