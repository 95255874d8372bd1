package com.zalronix.zybuilder.network;

import io.reactivex.disposables.Disposable;

/**
 * Keeps running requests by owner, so that an owner's requests can be cancelled when it goes away.
 */
public interface RequestManager<T> {

    void register(T owner, Disposable request);

    void unregister(T owner);

    void cancelFor(T owner);

    void cancelAll();
}
