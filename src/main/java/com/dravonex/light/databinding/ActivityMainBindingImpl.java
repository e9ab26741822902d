/*
 * Concrete binding for activity_main that tracks pending work in a dirty-bit mask and copies
 * MainVM state into the pager and bottom navigation. setVm and changes to the selectedPosition
 * LiveData set bits and request a rebind. executeBindings takes and clears the mask under the
 * lock, then rereads only what the set bits require. The navigation listener is one callback
 * object, made in the constructor and installed on the full rebind, which forwards to
 * _internalCallbackOnNavigationItemSelected.
 */
package com.dravonex.light.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Feeds the pager from vm.createAdapter(), vm.createPageChaneCallback() and the observed
 * vm.selectedPosition; bottom-navigation selection (source id 1) goes to vm.onNavigationItemSelected.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements com.dravonex.light.generated.callback.OnNavigationItemSelectedListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener mCallback1;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 3 views into an array: index 0 is the root LinearLayout, 1 the
        // pager and 2 the bottom navigation.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: vm.selectedPosition, a LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        // Resets the view tags once mapBindings has found the views.
        this.bottomNavigation.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewpager.setTag(null);
        // Ties this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnNavigationItemSelected, which
        // ignores it.
        mCallback1 = new com.dravonex.light.generated.callback.OnNavigationItemSelectedListener(this, 1);
        // Schedules the first pass with the full-rebind bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x4 instead of OR-ing it in, because the full-rebind bit already triggers every
        // branch of executeBindings.
        synchronized(this) {
                // 0x1 vm.selectedPosition, 0x2 vm, 0x4 full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is vm; any other id is refused by returning false.
        if (1 == variableId) {
            setVm((com.dravonex.light.jetpack.viewmodel.MainVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.dravonex.light.jetpack.viewmodel.MainVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread the adapter, the callback and selectedPosition.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the selectedPosition LiveData registered in executeBindings.
            case 0 :
                return onChangeVmSelectedPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelectedPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmSelectedPosition, int fieldId) {
        // fieldId 0 means the whole value changed; only bit 0x1 is set, so the adapter is not
        // rebuilt.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under the lock, so changes that arrive during this
            // pass set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dravonex.light.jetpack.viewmodel.MainVM vm = mVm;
        androidx.viewpager2.adapter.FragmentStateAdapter vmCreateAdapter = null;
        androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback vmCreatePageChaneCallback = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmSelectedPosition = null;
        java.lang.Integer vmSelectedPositionGetValue = null;

        // 0x7 matches any bit. For example, a LiveData change alone (0x1) skips the adapter block
        // but still rereads selectedPosition.
        if ((dirtyFlags & 0x7L) != 0) {

            // Only the vm or full-rebind bits (0x6) call createAdapter and
            // createPageChaneCallback, so a position change never replaces the adapter.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (vm != null) {
                        // read vm.createAdapter()
                        vmCreateAdapter = vm.createAdapter();
                        // read vm.createPageChaneCallback()
                        vmCreatePageChaneCallback = vm.createPageChaneCallback();
                    }
            }

                if (vm != null) {
                    // read vm.selectedPosition
                    vmSelectedPosition = vm.getSelectedPosition();
                }
                // Moves the observation to the current LiveData, which matters when vm changed; a
                // null value unregisters it.
                updateLiveDataRegistration(0, vmSelectedPosition);

                if (vmSelectedPosition != null) {
                    // read vm.selectedPosition.getValue()
                    vmSelectedPositionGetValue = vmSelectedPosition.getValue();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is set only on the full rebind that
            // invalidateAll requests.
            this.bottomNavigation.setOnNavigationItemSelectedListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With vm null, both the adapter and the callback are null here.
            this.viewpager.setAdapter(vmCreateAdapter);
            com.dravonex.light.util.BindingAdapter.registerOnPageChangeCallback(this.viewpager, vmCreatePageChaneCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs after setAdapter so the index applies to the new adapter; safeUnbox turns a
            // null value into page 0.
            this.viewpager.setCurrentItem(androidx.databinding.ViewDataBinding.safeUnbox(vmSelectedPositionGetValue));
        }
    }
    @Override
    public final boolean _internalCallbackOnNavigationItemSelected(int sourceId , android.view.MenuItem callbackArg_0) {
        // localize variables for thread safety
        com.dravonex.light.jetpack.viewmodel.MainVM vm = mVm;
        // vm != null
        if ((vm) != (null)) {
            // With no vm the selection is refused by returning false.
            return vm.onNavigationItemSelected(callbackArg_0);
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
