// Stand-in for the Umeng push SDK (com.umeng.umsdk:push 6.0.1 is served but its classes fail the
// JVM verifier, so it cannot run under Robolectric; push delivery cannot be had anyway): lets the
// code run. Own code, written from the project's callers.
package com.umeng.message;

/** Alias callbacks. */
public class UTrack {
    /** Result of adding or deleting an alias. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
