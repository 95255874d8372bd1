/*
 * Holds the app's own permission name strings for push messaging as constants in one nested static
 * class; there is no logic here.
 */
package com.zalronix.zybuilder;

public final class Permissions {
    public static final class PushPermissions {
        public static final String C2D_MESSAGE = "com.zalronix.zybuilder.permission.C2D_MESSAGE";
        public static final String PUSH_MESSAGE = "com.zalronix.zybuilder.push.permission.MESSAGE";

        public static final String MIPUSH_RECEIVE = "com.zalronix.zybuilder.permission.MIPUSH_RECEIVE";
    }
}
