// A small stand-in written for this project for the MaterialRefreshLayout library (com.cjj), called members only;
// the class keeps the short name its callers use.
package com.cjj;

/** Listener of a MaterialRefreshLayout. */
public abstract class n {
    /** A refresh started (pull down, or autoRefresh). */
    public abstract void a();

    /** A load-more started (pull up at the end of the content). */
    public void b() {
    }
}
