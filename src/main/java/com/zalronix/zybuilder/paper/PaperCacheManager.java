package com.zalronix.zybuilder.paper;

/**
 * Drops the paper held by PaperQuestionCache when the user leaves it.
 */
public class PaperCacheManager {

    public static void clear() {
        PaperQuestionCache.getInstance().clear();
    }
}
