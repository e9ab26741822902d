/*
 * Concrete binding for activity_create that connects a CreateVM to the screen. A rebind caused by
 * a new vm or by a full invalidate reads thirteen values from the vm: adapters, layout managers
 * and text watchers. It installs them on five RecyclerViews and three EditTexts. A full invalidate
 * also attaches three click callbacks, and their shared handler reads the current vm when clicked.
 * Dirty bits live in mDirtyFlags under synchronized(this), with 0x1 for vm and 0x2 for a full
 * rebind.
 */
package com.dravonex.light.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravonex.light.R;
import com.dravonex.light.bean.HourDuration;
import com.dravonex.light.util.BindingAdapter;

public class ActivityCreateBindingImpl extends ActivityCreateBinding implements com.dravonex.light.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten view ids map to slots 12 to 21; slots 0 to 11 hold the root, the views bound below
        // and mboundView6, and are filled without this table, giving 22 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.commontopbar, 12);
        sViewsWithIds.put(R.id.iv_avater, 13);
        sViewsWithIds.put(R.id.tv_wave_name, 14);
        sViewsWithIds.put(R.id.tv_remind, 15);
        sViewsWithIds.put(R.id.ll_remind, 16);
        sViewsWithIds.put(R.id.llTimepicker, 17);
        sViewsWithIds.put(R.id.tv_timepicker, 18);
        sViewsWithIds.put(R.id.tv_show_color, 19);
        sViewsWithIds.put(R.id.lltarget_time, 20);
        sViewsWithIds.put(R.id.ll_free_day, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 6 holds an ImageView that is reachable only through this binding; its click leads to
     * onDeleteTimePicker.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;

    public ActivityCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 22 slots, one for each view from slot 0 to slot 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's slot must follow the base constructor's parameter order. For example,
        // IconList takes slot 3, btnKu slot 2 and etName slot 1, while etEncourage takes slot 8
        // and etTargetTme slot 10.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (com.dravonex.light.widget.CommonTopBar) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            );
        // Tags are cleared on the views that came from slots 0 to 11, including mboundView6,
        // before setRootTag stores this binding on the root.
        this.IconList.setTag(null);
        this.btnKu.setTag(null);
        this.etEncourage.setTag(null);
        this.etName.setTag(null);
        this.etTargetTme.setTag(null);
        this.icAddTimepicker.setTag(null);
        this.listColor.setTag(null);
        this.listFreeTime.setTag(null);
        this.listTargetTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.dravonex.light.generated.callback.OnClickListener(this, 3);
        mCallback13 = new com.dravonex.light.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.dravonex.light.generated.callback.OnClickListener(this, 2);
        // Leaves the flags at 0x2, so the first executeBindings both installs the vm values and
        // attaches the click callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any pending 0x1 bit, but 0x2 lies inside the 0x3 mask,
                // so the vm values are still rebound.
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
        // Only id 1 is accepted, and other ids return false; a non-null value that is not a
        // CreateVM throws ClassCastException at the cast.
        boolean variableSet = true;
        // 1 is the binding id of the "vm" variable
        if (1 == variableId) {
            setVm((com.dravonex.light.ui.habbit.CreateVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The new vm is stored and bit 0x1 is ORed in under the lock, keeping any pending bits;
     * property id 1 is then announced and a rebind is scheduled.
     */
    public void setVm(@Nullable com.dravonex.light.ui.habbit.CreateVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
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
        // The flags are snapshotted and reset under the lock, so a setVm that arrives after this
        // point raises 0x1 again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dravonex.light.ui.habbit.CreateVM vm = mVm;
        // Every local starts null, so when vm is null all five lists receive null adapters and
        // layout managers, and null watchers are passed to the three EditTexts.
        GridLayoutManager vmGetLayoutManagerColor = null;
        BaseQuickAdapter<Integer, BaseViewHolder> vmGetAdapterIconList = null;
        BaseQuickAdapter<Integer, BaseViewHolder> vmGetAdapterTargetTime = null;
        TextWatcher vmGetTargetTimeTextChangeListener = null;
        LinearLayoutManager vmGetLayoutManagerFreeTimne = null;
        TextWatcher vmGetEncourageTextChangeListener = null;
        LinearLayoutManager vmGetLayoutManagerHour = null;
        LinearLayoutManager vmGetLayoutManagerImg = null;
        LinearLayoutManager vmGetLayoutManagerTargetTime = null;
        BaseQuickAdapter<Integer, BaseViewHolder> vmAdapterFreeDay = null;
        TextWatcher vmTitleTextChangeListner = null;
        BaseQuickAdapter<HourDuration, BaseViewHolder> vmAdapter = null;
        BaseQuickAdapter<String, BaseViewHolder> vmAdapterColor = null;

        // The 0x3 mask runs this block for either a vm change or a full rebind. For example, after
        // a setVm alone the flags are 0x1, 0x1 & 0x3 is 1, and all thirteen values are read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null vm none of the getters runs, and the nulls set above are applied
                // below.
                if (vm != null) {
                    // read vm.getLayoutManagerFreeTimne()
                    vmGetLayoutManagerFreeTimne = vm.getLayoutManagerFreeTimne();
                    // read vm.getLayoutManagerImg()
                    vmGetLayoutManagerImg = vm.getLayoutManagerImg();
                    // read vm.adapterColor()
                    vmAdapterColor = vm.adapterColor();
                    // read vm.getLayoutManagerColor()
                    vmGetLayoutManagerColor = vm.getLayoutManagerColor();
                    // read vm.adapterIconList()
                    vmGetAdapterIconList = vm.adapterIconList();
                    // read vm.titleTextChangeListner()
                    vmTitleTextChangeListner = vm.titleTextChangeListner();
                    // read vm.getLayoutManagerHour()
                    vmGetLayoutManagerHour = vm.getLayoutManagerHour();
                    // read vm.adapterFreeDay()
                    vmAdapterFreeDay = vm.adapterFreeDay();
                    // read vm.getLayoutManagerTargetTime()
                    vmGetLayoutManagerTargetTime = vm.getLayoutManagerTargetTime();
                    // read vm.adapter()
                    vmAdapter = vm.adapter();
                    // read vm.encourageTextChangeListener()
                    vmGetEncourageTextChangeListener = vm.encourageTextChangeListener();
                    // read vm.targetTimeTextChangeListener()
                    vmGetTargetTimeTextChangeListener = vm.targetTimeTextChangeListener();
                    // read vm.adapterTargetTime()
                    vmGetAdapterTargetTime = vm.adapterTargetTime();
                }
        }
        // Every pass that reaches this block, whether from a vm change or a full rebind, calls
        // BindingAdapter.addTextChangedListener again for etEncourage, etName and etTargetTme.
        if ((dirtyFlags & 0x3L) != 0) {
            // The pairings are IconList with adapterIconList and getLayoutManagerImg, listColor
            // with adapterColor and getLayoutManagerColor, listFreeTime with adapterFreeDay and
            // getLayoutManagerFreeTimne, listTargetTime with adapterTargetTime and
            // getLayoutManagerTargetTime, and recyclerView with adapter and getLayoutManagerHour.
            this.IconList.setAdapter(vmGetAdapterIconList);
            this.IconList.setLayoutManager(vmGetLayoutManagerImg);
            BindingAdapter.addTextChangedListener(this.etEncourage, vmGetEncourageTextChangeListener);
            BindingAdapter.addTextChangedListener(this.etName, vmTitleTextChangeListner);
            BindingAdapter.addTextChangedListener(this.etTargetTme, vmGetTargetTimeTextChangeListener);
            this.listColor.setLayoutManager(vmGetLayoutManagerColor);
            this.listColor.setAdapter(vmAdapterColor);
            this.listFreeTime.setLayoutManager(vmGetLayoutManagerFreeTimne);
            this.listFreeTime.setAdapter(vmAdapterFreeDay);
            this.listTargetTime.setLayoutManager(vmGetLayoutManagerTargetTime);
            this.listTargetTime.setAdapter(vmGetAdapterTargetTime);
            this.recyclerView.setAdapter(vmAdapter);
            this.recyclerView.setLayoutManager(vmGetLayoutManagerHour);
        }
        // Click callbacks are attached only when the full-rebind bit is set. With flags at 0x1
        // from a setVm alone, 0x1 & 0x2 is 0 and this block is skipped; the existing callbacks
        // still reach the new vm because they read mVm when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnKu.setOnClickListener(mCallback13);
            this.icAddTimepicker.setOnClickListener(mCallback14);
            this.mboundView6.setOnClickListener(mCallback15);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.dravonex.light.ui.habbit.CreateVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNotNull = false;



        // vm is read once per click, and a null vm makes the click do nothing; a source id other
        // than 1, 2 or 3 matches no case.
        switch(sourceId) {
            case 3: {
                // vm != null
                vmJavaLangObjectNotNull = (vm) != (null);
                if (vmJavaLangObjectNotNull) {
                    vm.onDeleteTimePicker();
                }
                break;
            }
            case 1: {
                // vm != null
                vmJavaLangObjectNotNull = (vm) != (null);
                if (vmJavaLangObjectNotNull) {
                    vm.showExample();
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNotNull = (vm) != (null);
                if (vmJavaLangObjectNotNull) {
                    vm.onShowTimePicker();
                }
                break;
            }
        }
    }
    // Listeners
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback14;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
