/*
 * Routes the wheel screen's start and stop buttons to the WheelVM. The constructor maps five view
 * slots, creates two click listeners tagged with source ids 1 and 2, and calls invalidateAll so
 * that the first executeBindings attaches them. Clicks arrive in _internalCallbackOnClick, which
 * reads the current model at click time, so a model set after the listeners are attached is still
 * used. setVm marks flag 0 and requests a rebind, but executeBindings only acts on flag 1.
 */
package com.dravonex.light.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySolutionWheelBindingImpl extends ActivitySolutionWheelBinding implements com.dravonex.light.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dravonex.light.R.id.commontopbar, 3);
        // The buttons at slots 1 and 2 are found through binding tags, which the constructor then
        // clears with setTag(null); only the top bar and surface view need ids, at slots 3 and 4,
        // and slot 0 is the root, which gives the 5 slots passed to mapBindings.
        sViewsWithIds.put(com.dravonex.light.R.id.surfaceviewtemplate, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public ActivitySolutionWheelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySolutionWheelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (com.dravonex.light.widget.CommonTopBar) bindings[3]
            , (com.dravonex.light.widget.pricewheel.SurfaceViewTemplate) bindings[4]
            );
        this.btnStart.setTag(null);
        this.btnStop.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.dravonex.light.generated.callback.OnClickListener(this, 2);
        mCallback11 = new com.dravonex.light.generated.callback.OnClickListener(this, 1);
        // Must come after the listeners are built, because it schedules the rebind that attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setVm((com.dravonex.light.ui.solution.WheelVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.dravonex.light.ui.solution.WheelVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // ORs in flag 0 so that pending work from invalidateAll (flag 1) is kept;
            // executeBindings reads no vm property, so this rebind changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dravonex.light.ui.solution.WheelVM vm = mVm;
        // Only full invalidation sets 0x2, so the listeners are attached once after construction
        // or invalidateAll, not on each setVm.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnStart.setOnClickListener(mCallback11);
            this.btnStop.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // Reads mVm once into a local so the null check and the call see the same model; a
                // click with no model set is ignored.
                com.dravonex.light.ui.solution.WheelVM vm = mVm;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.start();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                com.dravonex.light.ui.solution.WheelVM vm = mVm;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.stop();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
