// Stand-in for the Gensee live-room SDK (com.gensee.*, a vendor SDK not on any public Maven
// repository): live rooms cannot be had, so this lets the code run. Own code, written from the
// project's callers.
package com.gensee.taskret;

/** Result of an asynchronous player request. */
public interface OnTaskRet {
    void onTaskRet(boolean success, int id, String desc);
}
