// Stand-in for the Gensee live-room SDK (com.gensee.*, a vendor SDK not on any public Maven
// repository): live rooms cannot be had, so this lets the code run. Own code, written from the
// project's callers.
package com.gensee.common;

/** Kind of Gensee room: webcast (one-to-many broadcast) or training. */
public enum ServiceType {
    WEBCAST,
    TRAINING
}
