/*
 * Fills the fields of ActivityCreateTwoBinding from the inflated layout and pushes the
 * CreateTwoVM's icon adapter, layout manager and title watcher into the views. The views are
 * gathered once into a six-slot array and handed to the parent constructor. After that, setVm and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits and applies what they cover. Every read and write of mDirtyFlags happens under
 * synchronized(this).
 */
package com.dravonex.light.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravonex.light.R;

public class ActivityCreateTwoBindingImpl extends ActivityCreateTwoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the three views that executeBindings never writes get their slot from an id here,
        // slots 3 to 5. Slots 0 to 2 are the root, etName and IconList, whose tags the constructor
        // resets after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commontopbar, 3);
        sViewsWithIds.put(R.id.tv_wave_name, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCreateTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCreateTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: IconList is slot 2 and etName slot 1. The local
        // field count is 0, so no observable fields are watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.dravonex.light.widget.CommonTopBar) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.IconList.setTag(null);
        this.etName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind of the same view can find it.
        setRootTag(root);
        // Leaves bit 0x2 set, so the first executeBindings runs its block even if setVm is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced. Bit 0x2 alone still
                // passes the 0x3 test in executeBindings, so no work is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true right after construction, because the field starts as all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts. Any other id changes nothing and returns
        // false, and a value that is not a CreateTwoVM makes the cast throw.
        if (1 == variableId) {
            setVm((com.dravonex.light.ui.habbit.CreateTwoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.dravonex.light.ui.habbit.CreateTwoVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed. The rebind request makes executeBindings
            // apply it later, not inside this call.
            mDirtyFlags |= 0x1L;
        }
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
            // Copies and clears the flags under the lock, so a setVm arriving during binding sets
            // fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.LinearLayoutManager vmLayoutManagerImg = null;
        com.chad.library.adapter.base.BaseQuickAdapter<java.lang.Integer, com.chad.library.adapter.base.BaseViewHolder> vmAdapterIconList = null;
        com.dravonex.light.ui.habbit.CreateTwoVM vm = mVm;
        android.text.TextWatcher vmTitleTextChangeListner = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null vm every local stays null, so the adapter and layout manager are
                // cleared and a null watcher reaches the helper.
                if (vm != null) {
                    // read vm.adapterIconList()
                    vmAdapterIconList = vm.adapterIconList();
                    // read vm.getLayoutManagerImg()
                    vmLayoutManagerImg = vm.getLayoutManagerImg();
                    // read vm.titleTextChangeListner()
                    vmTitleTextChangeListner = vm.titleTextChangeListner();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: construction followed by setVm leaves 0x3, so this block runs. A later
            // setVm alone leaves 0x1, and 0x1 & 0x3 is still non-zero.
            this.IconList.setAdapter(vmAdapterIconList);
            this.IconList.setLayoutManager(vmLayoutManagerImg);
            // The title watcher goes through the app's BindingAdapter helper rather than being
            // added to etName directly.
            com.dravonex.light.util.BindingAdapter.addTextChangedListener(this.etName, vmTitleTextChangeListner);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
