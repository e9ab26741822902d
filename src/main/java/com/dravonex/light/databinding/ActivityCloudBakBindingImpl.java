/*
 * Concrete binding for activity_cloud_bak that routes its two buttons to a CloudBakVM. The
 * constructor builds one click callback per button, each tagged with a source id, and
 * executeBindings attaches them only on a full rebind. At click time _internalCallbackOnClick
 * reads the current vm and calls the matching method, so replacing vm needs no new listeners.
 * setVm raises dirty bit 0x1, announces property 1 and schedules a rebind, and the flag word is
 * guarded by synchronized(this).
 */
package com.dravonex.light.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCloudBakBindingImpl extends ActivityCloudBakBinding implements com.dravonex.light.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings fills all three slots without looking up any view id.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCloudBakBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: slot 0 is the root LinearLayout, slot 1 is btnUpload and slot 2
        // is btnAsync.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCloudBakBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.btnAsync.setTag(null);
        this.btnUpload.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new com.dravonex.light.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.dravonex.light.generated.callback.OnClickListener(this, 2);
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
        // 1 is the binding id of the "vm" variable
        if (1 == variableId) {
            setVm((com.dravonex.light.ui.CloudBakVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The reference is stored first, then bit 0x1 is ORed in under the lock, so any bits already
     * pending are kept.
     */
    public void setVm(@Nullable com.dravonex.light.ui.CloudBakVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that vm, property id 1, changed, then asks for a rebind pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setVm that runs after this
            // point leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dravonex.light.ui.CloudBakVM vm = mVm;
        // Only the full-rebind bit attaches listeners. After invalidateAll the flags are 0x2 and
        // both buttons get their callbacks. After a setVm alone the flags are 0x1, 0x1 & 0x2 is 0,
        // and the callbacks already attached stay in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnAsync.setOnClickListener(mCallback19);
            this.btnUpload.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.dravonex.light.ui.CloudBakVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNotNull = false;



        // vm is read once per click, and a null vm makes the click do nothing; a source id other
        // than 1 or 2 matches no case.
        switch(sourceId) {
            case 1: {
                // vm != null
                vmJavaLangObjectNotNull = (vm) != (null);
                if (vmJavaLangObjectNotNull) {
                    vm.upladHabit();
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNotNull = (vm) != (null);
                if (vmJavaLangObjectNotNull) {
                    vm.getHabiit();
                }
                break;
            }
        }
    }
    // Listeners
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback19;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
