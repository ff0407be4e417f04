// Stand-in for the ad session class of the Amazon ads SDK's own shaded OMID library, which is not
// served here. com/iab/omid/library/amazon/b/a.java only names it as its lists' element type.
package com.iab.omid.library.amazon.adsession;

public class a {
}
