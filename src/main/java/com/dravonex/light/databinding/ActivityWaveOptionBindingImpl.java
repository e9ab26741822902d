/*
 * Sets the model's adapter on recyerview and routes two clicks on the wave option screen to
 * CreateWaveOptionVM. The constructor maps six slots, builds two listeners with source ids 1 and
 * 2, and invalidates so that the first executeBindings attaches them. The top bar's right action
 * is wired through BindingAdapter.setRightClickListener and the row at mboundView3 directly. A
 * later setVm only re-applies the adapter, and click handling reads mVm at click time.
 */
package com.dravonex.light.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWaveOptionBindingImpl extends ActivityWaveOptionBinding implements com.dravonex.light.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dravonex.light.R.id.et_option_name, 4);
        // Only the name and light text views are found by id, at slots 4 and 5; slots 1 to 3 (top
        // bar, list, inner row) are found through binding tags and slot 0 is the root, which gives
        // the 6 slots.
        sViewsWithIds.put(com.dravonex.light.R.id.tv_option_light, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityWaveOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWaveOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: the list is slot 2 but the third argument, and
        // etOptionName is slot 4 but the second.
        super(bindingComponent, root, 0
            , (com.dravonex.light.widget.CommonTopBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.commontopbar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recyerview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.dravonex.light.generated.callback.OnClickListener(this, 2);
        mCallback2 = new com.dravonex.light.generated.callback.OnClickListener(this, 1);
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
            setVm((com.dravonex.light.ui.wave.CreateWaveOptionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.dravonex.light.ui.wave.CreateWaveOptionVM Vm) {
        // Storing the field before setting flag 0 lets the rebind read the new model when it
        // re-applies the adapter.
        this.mVm = Vm;
        synchronized(this) {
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
        com.dravonex.light.ui.wave.CreateWaveOptionVM vm = mVm;
        // Stays null when vm is null, so setting a null model clears the list's adapter.
        com.chad.library.adapter.base.BaseQuickAdapter<com.dravonex.light.bean.req.RequestAddOption.RquestAddOptionBean, com.chad.library.adapter.base.BaseViewHolder> vmAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.adapter
                    vmAdapter = vm.getAdapter();
                }
        }
        // The listeners are attached only on full invalidation, not on every setVm.
        if ((dirtyFlags & 0x2L) != 0) {
            com.dravonex.light.util.BindingAdapter.setRightClickListener(this.commontopbar, mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
        // Runs for either flag bit, so the adapter is read and set again after each setVm.
        if ((dirtyFlags & 0x3L) != 0) {
            this.recyerview.setAdapter(vmAdapter);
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
                // The local copy keeps the null check and the call on the same model; without a
                // model, the tap does nothing.
                com.dravonex.light.ui.wave.CreateWaveOptionVM vm = mVm;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onFinishClickListener();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // Same pattern: with a null model, taps on the row are dropped.
                com.dravonex.light.ui.wave.CreateWaveOptionVM vm = mVm;

                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.onclickAddOption();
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
