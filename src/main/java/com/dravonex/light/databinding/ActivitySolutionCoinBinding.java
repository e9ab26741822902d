/*
 * Declares the coin screen binding: the six views with ids as public fields, the CoinVm slot, and
 * static factories that inflate or bind the activity_solution_coin layout. Each factory ends in
 * the library's inflateInternal or bind call with that layout id, which returns the generated
 * subclass. setVm is abstract and is implemented there.
 */
package com.dravonex.light.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravonex.light.ui.solution.CoinVm;
import com.dravonex.light.widget.CommonTopBar;
import com.dravonex.light.widget.coin.TossImageView;

/**
 * Holds the coin screen views and its view model; the Impl class supplies setVm.
 */
public abstract class ActivitySolutionCoinBinding extends ViewDataBinding {
    @NonNull
    public final Button btnStartCoin;
    @NonNull
    public final Button btnSureCoin;
    @NonNull
    public final CommonTopBar commontopbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TossImageView tossImageView;
    @NonNull
    public final TextView tvWaveTitle;
    @Bindable
    protected CoinVm mVm;

    /**
     * The views arrive already cast by the subclass from its binding slots; this constructor only
     * stores them.
     */
    protected ActivitySolutionCoinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnStartCoin
        , Button btnSureCoin
        , CommonTopBar commontopbar
        , RecyclerView recyclerView
        , TossImageView tossImageView
        , TextView tvWaveTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStartCoin = btnStartCoin;
        this.btnSureCoin = btnSureCoin;
        this.commontopbar = commontopbar;
        this.recyclerView = recyclerView;
        this.tossImageView = tossImageView;
        this.tvWaveTitle = tvWaveTitle;
    }
    public abstract void setVm(@Nullable CoinVm Vm);
    @Nullable
    public CoinVm getVm() {
        return mVm;
    }
    @NonNull
    public static ActivitySolutionCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default DataBindingComponent is registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySolutionCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivitySolutionCoinBinding>inflateInternal(inflater, com.dravonex.light.R.layout.activity_solution_coin, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySolutionCoinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySolutionCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivitySolutionCoinBinding>inflateInternal(inflater, com.dravonex.light.R.layout.activity_solution_coin, null, false, component);
    }
    @NonNull
    public static ActivitySolutionCoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySolutionCoinBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from activity_solution_coin; the cast assumes the library
        // returns this layout's binding.
        return (ActivitySolutionCoinBinding)bind(component, view, com.dravonex.light.R.layout.activity_solution_coin);
    }
}
