/*
 * Feeds the UserInfoVM's adapter and GridLayoutManager into the reward list on the user info
 * screen. setVm sets flag 0 and requests a rebind. executeBindings then reads both values from the
 * model and applies them together whenever either flag is set. With a null model, both are applied
 * as null.
 */
package com.dravonex.light.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only tvHomeTop needs an id (slot 2); listreward at slot 1 is found through its binding
        // tag and the root is slot 0, hence the 3 slots.
        sViewsWithIds.put(com.dravonex.light.R.id.tvHomeTop, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.listreward.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            setVm((com.dravonex.light.ui.login.UserInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.dravonex.light.ui.login.UserInfoVM Vm) {
        // The field is written before the flag, so executeBindings, which reads mVm after taking
        // the flags, sees the new model.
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
        // These defaults stay null when vm is null, so clearing the model also removes the list's
        // adapter and layout manager.
        androidx.recyclerview.widget.GridLayoutManager vmLayoutManager = null;
        com.chad.library.adapter.base.BaseQuickAdapter<com.dravonex.light.bean.Habit, com.chad.library.adapter.base.BaseViewHolder> vmAdapter = null;
        com.dravonex.light.ui.login.UserInfoVM vm = mVm;

        // The 0x3 mask covers both the model change and full invalidation, so either a new vm or
        // invalidateAll makes the values be read again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.layoutManager
                    vmLayoutManager = vm.getLayoutManager();
                    // read vm.adapter()
                    vmAdapter = vm.adapter();
                }
        }
        // Both values are applied under the same mask as the read, so the list never receives one
        // new value without the other.
        if ((dirtyFlags & 0x3L) != 0) {
            this.listreward.setAdapter(vmAdapter);
            this.listreward.setLayoutManager(vmLayoutManager);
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
