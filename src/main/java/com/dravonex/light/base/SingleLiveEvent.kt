/*
 * Wraps each observer so it runs only when a value was set since the last delivery. setValue
 * raises a pending flag, and the wrapper clears it with compareAndSet before forwarding. With
 * several observers, only the first to see the flag is notified. A re-subscribing observer gets no
 * replay once the flag is cleared.
 */
package com.dravonex.light.base

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

/**
 * LiveData that delivers each value set to it only once.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * This flag is true between a setValue and the first observer that consumes it.
     */
    private val mPending = AtomicBoolean(false)
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Timber.tag(TAG).w("Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, Observer<T> { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // postValue also ends in setValue on the main thread, so posted values raise the flag too.
        mPending.set(true)
        super.setValue(t)
    }

    @MainThread
    fun call() {
        // Fires an event carrying null, for events that need no data.
        value = null
    }

    companion object {

        private const val TAG = "SingleLiveEvent"
    }
}
