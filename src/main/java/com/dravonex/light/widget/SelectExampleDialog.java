/*
 * Shows a bottom sheet with a four-column grid of examples taken from DataManager. Tapping an item
 * passes that Example to the listener and closes the sheet. onCreate inflates the layout, finds
 * the RecyclerView, builds the adapter, and only then sets the inflated view as content.
 */
package com.dravonex.light.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dravonex.light.R;
import com.dravonex.light.bean.Example;
import com.dravonex.light.data.DataManager;

import java.util.ArrayList;
import java.util.List;

public class SelectExampleDialog extends BottomSheetDialog {

    private RecyclerView mList;
    private OnSelectListener onSelectListener;

    public SelectExampleDialog(Context context, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View childView =
                LayoutInflater.from(getContext()).inflate(R.layout.layout_example_habit, null);
        mList = childView.findViewById(R.id.list);
        initView(childView, new ArrayList<SectionBean>());
        initAdapter();
        setContentView(childView);
    }

    void initAdapter() {
        // The examples are fetched each time onCreate runs. The same list backs the adapter and
        // the click lookup, so a tap's position always indexes the item that was drawn.
        List<Example> list = DataManager.Companion.getInstance(getContext()).getExamples();
        BaseQuickAdapter<Example,BaseViewHolder> adapter = new BaseQuickAdapter<Example, BaseViewHolder>(R.layout.item_example, list) {
            @Override
            protected void convert(BaseViewHolder helper, Example item) {
                // Each cell shows the example's image resource and name.
                helper.setImageResource(R.id.iv, item.getResource());
                helper.setText(R.id.tv_label, item.getName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener, a tap still closes the sheet.
                if (onSelectListener!=null) {
                    onSelectListener.onClick(list.get(position));
                }
                dismiss();
            }
        });
        mList.setAdapter(adapter);
        // A grid of 4 columns, so the examples wrap into rows of four.
        mList.setLayoutManager(new GridLayoutManager(getContext(),4));
    }
    public void initView(View view, ArrayList<SectionBean> list) {
    }
     public interface OnSelectListener {
        void onClick(Example example);
    }
}
