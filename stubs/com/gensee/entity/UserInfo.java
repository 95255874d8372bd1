// Stand-in for the Gensee live-room SDK (com.gensee.*, a vendor SDK not on any public Maven
// repository): live rooms cannot be had, so this lets the code run. Own code, written from the
// project's callers.
package com.gensee.entity;

/** A participant of a room. */
public class UserInfo {
    private final long id;
    private final String name;

    public UserInfo(long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + "(" + id + ")";
    }
}
