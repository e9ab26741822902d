/*
 * Edits the list of focus and rest steps of a mode and then saves or deletes it through
 * FocusModel. The mode is either new or passed in through the intent. initDate reads the mode and
 * copies its steps into dates, and initView then builds the adapter over that same list. Every row
 * edit, add or delete changes dates and redraws the whole list. For an existing mode, dates holds
 * the same Focus objects as its focusList, so type and duration changes reach the mode directly,
 * while adds and deletes are mirrored into focusList by hand.
 */
package com.dravonex.light.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.light.R
import com.dravonex.light.bean.Focus
import com.dravonex.light.bean.Mode
import com.dravonex.light.data.FocusModel
import com.dravonex.light.widget.ValueChangeLayout

import kotlinx.android.synthetic.main.activity_add_mode.*

class AddModeActivity : AppCompatActivity() {
    // Stays null until initView builds it, so every call goes through ?. and does nothing before
    // then.
    var adapter: BaseQuickAdapter<Focus, BaseViewHolder>? = null
    var mode: Mode? = null
    // Backing list of the adapter; each change to it is followed by notifyDataSetChanged so the
    // rows match.
    var dates = mutableListOf<Focus>()

    companion object {
        // Puts the mode under "intent_mode", the same key initDate reads back with
        // getParcelableExtra.
        fun start(context: Context, mode: Mode) {
            val intent = Intent(context, AddModeActivity::class.java)
            intent.putExtra("intent_mode", mode)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_add_mode)

        // initDate runs first so dates already holds the mode's steps when initView wraps it in
        // the adapter.
        initDate()
        initView()

        super.onCreate(savedInstanceState)
    }

    private fun initDate() {
        mode = intent.getParcelableExtra("intent_mode")

        if (mode != null) {
            dates.clear()
            dates.addAll(mode!!.focusList)
            adapter?.notifyDataSetChanged()
            // An existing mode keeps its name; the field only shows it and saving goes through
            // changeModel.
            et_Name.setEnabled(false)
            et_Name.setText(mode!!.name)
        }
    }

    private fun initView() {
        commontopbar.setTitleTextResource("模式选择")
        commontopbar.setRightText("保存")
        commontopbar.setOnRightClickListener() {
            // Checks run in order: empty name first, then an empty step list. Only when both pass
            // is the mode saved and the screen closed.
            if (TextUtils.isEmpty(et_Name.getText().toString())) {

                Toast.makeText(this, "先输入名称", Toast.LENGTH_SHORT).show()

            } else if (dates.size <= 0) {
                Toast.makeText(this, "请至少添加一个流程", Toast.LENGTH_SHORT).show();
            }else{

                saveNewMode(et_Name.getText().toString())

                Toast.makeText(this, "success", Toast.LENGTH_SHORT).show();

                finish()
            }

        }
        initViewClickListner()
        adapter = object : BaseQuickAdapter<Focus, BaseViewHolder>(
            R.layout.item_focus,
            dates
        ) {
            override fun convert(helper: BaseViewHolder, item: Focus) {
                var tvFoucs: TextView = helper.getView(R.id.tv_foucs);
                var tvRest: TextView = helper.getView(R.id.tv_rest);

                var valueChangeLayout: ValueChangeLayout = helper.getView(R.id.valueChangeLayout)
                Log.d("TAG23", "convert" + item.duration)
                // Durations are kept in seconds and shown in minutes: 1500 shows as 25, and 90
                // shows as 1 because integer division drops the remainder.
                valueChangeLayout.value = item.duration / 60
                var deltete: ImageView = helper.getView(R.id.iv_delete)
                // Type 1 marks the focus label as selected. Any other value marks the rest label.
                if (item.type == 1) {
                    tvFoucs.setSelected(true);
                    tvRest.setSelected(false);
                } else {
                    tvFoucs.setSelected(false);
                    tvRest.setSelected(true);
                }


             tvFoucs.setOnClickListener(){

                    item.type = 1
                    adapter?.notifyDataSetChanged()
                }

              tvRest.setOnClickListener(){
                    item.type = 0
                    adapter?.notifyDataSetChanged()
                }


              deltete.setOnClickListener() {
                    // For a new mode, mode is null, so only dates loses the step.
                    dates.remove(item)
                    //save to mode
                    mode?.focusList?.remove(item)
                    adapter?.notifyDataSetChanged()
                }

              valueChangeLayout.onRightTextClick = object : ValueChangeLayout.onValueClick {
                    override fun onRightClick(type: Int, newValue: Int) {
                        // The picked minutes go back to seconds, so 30 is stored as 1800.
                        item.duration = newValue * 60
                        adapter?.notifyDataSetChanged()

                    }
                }

            }

        };

        listview.setLayoutManager(LinearLayoutManager(this))
        listview.setAdapter(adapter)
        adapter?.setOnItemClickListener { adapter, view, position ->

        }


    }

    private fun initViewClickListner() {
        fb_add.setOnClickListener() {
            var newFocus: Focus = Focus()
            // A new step starts at 25 minutes (1500 seconds) with the type Focus gives it by
            // default.
            newFocus.duration = 25 * 60
            dates.add(newFocus)
            // focusList is rebuilt from dates so that both hold the same steps in the same order.
            mode?.focusList?.clear()
            mode?.focusList?.addAll(dates)
            adapter?.notifyDataSetChanged()

        }

        fb_delete.setOnClickListener(){
            mode?.let {
                // Only an existing mode is deleted by its id; for a new one the screen just
                // closes.
                deleteMode(mode!!.id!!)
            }
            finish()
        }



    }

    private fun deleteMode(id: Long) {
       FocusModel.get().deleteModel(id)
    }

    private fun saveNewMode(name: String) {
        if (mode == null) {
            var mode = Mode()
            // A new mode gets the current time in milliseconds as its id, and is added and then
            // written to local storage.
            mode.id = System.currentTimeMillis()
            mode.focusList.clear()
            mode.focusList.addAll(dates);
            mode.name = name
            FocusModel.get().addModel(mode)
            FocusModel.get().saveModeTolocal()
        } else {
            Log.d("TAG23", "saveNewMode"+mode?.focusList!!.get(0).duration)
            // The Focus objects in mode already carry the row edits, so changeModel receives the
            // edited steps.
            FocusModel.get().changeModel(mode!!)
        }
    }


}
