/*
 * Empty marker interface, implemented by the tracker f and passed to the volume observer d as its
 * listener.
 */
package com.iab.omid.library.amazon.a;

public interface c {
}
