/*
 * Forwards a bottom-navigation selection to one shared callback along with a fixed source id, so
 * one Listener can serve several bound views.
 */
package com.dravonex.light.generated.callback;

public final class OnNavigationItemSelectedListener implements com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener {
    final Listener mListener;
    final int mSourceId;

    public OnNavigationItemSelectedListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onNavigationItemSelected(@androidx.annotation.NonNull android.view.MenuItem item) {
        // The listener's answer is returned unchanged, and it decides whether the item is shown as
        // selected.
        return mListener._internalCallbackOnNavigationItemSelected(mSourceId, item);
    }

    public interface Listener {
        boolean _internalCallbackOnNavigationItemSelected(int sourceId,android.view.MenuItem item);
    }
}
