/*
 * Tracks RxJava disposables per owner object in one shared instance, so requests can be cancelled
 * for a given owner. Both owner and Disposable are held through weak references, so an entry keeps
 * neither alive. register adds entries, and cancelFor and cancelAll dispose live requests and drop
 * their entries. unregister and clearAll drop entries without disposing anything.
 */
package com.zalronix.zybuilder.network;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.util.ArrayMap;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class RequestLifecycleManager
        implements RequestManager<Object> {

    private static RequestLifecycleManager instance = null;
    /**
     * Keys are WeakReference objects, which compare by identity, so lookups scan the keys and
     * compare referents; registering the same owner twice adds two entries.
     */
    private ArrayMap<WeakReference<Object>, WeakReference<Disposable>> callbacks;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private RequestLifecycleManager() {
        callbacks = new ArrayMap<>();
    }

    public static RequestLifecycleManager getInstance() {
        if (instance == null) {
            synchronized (RequestLifecycleManager.class) {
                if (instance == null) {
                    instance = new RequestLifecycleManager();
                }
            }
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void register(Object obj, Disposable request) {
        callbacks.put(new WeakReference<Object>(obj), new WeakReference<>(request));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void unregister(Object obj) {
        // Removes every entry whose owner equals obj and leaves its request running; a null obj,
        // or an owner already collected, matches nothing.
        if (!callbacks.isEmpty()) {
            Iterator<WeakReference<Object>> it = callbacks.keySet().iterator();
            while (it.hasNext()) {
                WeakReference<Object> objKey = it.next();
                if (objKey != null && obj != null && obj.equals(objKey.get())) {
                    it.remove();
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void clearAll() {
        if (!callbacks.isEmpty()) {
            callbacks.clear();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void cancelFor(Object obj) {
        // Any exception raised while cancelling is caught and dropped, so a failing dispose ends
        // the scan without reaching the caller.
        try {
            if (obj != null) {
                if (!callbacks.isEmpty()) {
                    // Owners are matched by their referent's equals. An entry is cancelled and
                    // removed only while its request is non-null and isDisposed() is false; otherwise it
                    // stays.
                    Iterator<WeakReference<Object>> it = callbacks.keySet().iterator();
                    while (it.hasNext()) {
                        WeakReference<Object> objKey = it.next();
                        if (objKey != null && obj.equals(objKey.get())) {
                            WeakReference<Disposable> request = callbacks.get(objKey);
                            Disposable cancelableRequest = request.get();
                            if (cancelableRequest != null && !cancelableRequest.isDisposed()) {
                                cancelableRequest.dispose();
                                it.remove();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            //ignore error
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void cancelAll() {
        // There is no owner match here. Every entry with a live, undisposed request is disposed
        // and removed, while entries whose request was collected or already disposed stay in the
        // map.
        if (!callbacks.isEmpty()) {
            Iterator<WeakReference<Object>> it = callbacks.keySet().iterator();
            while (it.hasNext()) {
                WeakReference<Object> objKey = it.next();
                if (objKey != null) {
                    WeakReference<Disposable> request = callbacks.get(objKey);
                    Disposable cancelableRequest = request.get();
                    if (cancelableRequest != null && !cancelableRequest.isDisposed()) {
                        cancelableRequest.dispose();
                        it.remove();
                    }
                }
            }
        }
    }
}
