/*
 * Toggling an article's collected state answers with the ZYAddressDelete result bean, passed to
 * the view through onCollectionToggled.
 */
package com.zalronix.zybuilder.contract;

import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.network.ResultCallback;

/**
 * 资讯收藏 / 取消收藏
 */
public interface CollectionRepository {

    interface CollectionView extends ResultCallback {
        void onCollectionToggled(ZYAddressDelete result);
    }
}
