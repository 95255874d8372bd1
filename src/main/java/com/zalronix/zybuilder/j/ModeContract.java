package com.zalronix.zybuilder.j;

import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 往期模考 (i.BeforeModePresenter)
 */
public interface ModeContract {

    interface ModeView extends ResultCallback {

        /**
         * The BeforeModeBean of the level's past contests.
         */
        void onLoadSuccess(Object data);

        /**
         * A reply that came with a tag.
         */
        void onLoadFinished(Object tag, Object data);
    }
}
