/*
 * Hosts the spinning-wheel solution screen and links the SurfaceViewTemplate widget to a WheelVM
 * built from the Wave passed in the intent. Option lists from the view model load the wheel.
 * isStart true spins it, and false stops it and ends the game. When a game ends on an option, a
 * bottom dialog asks for confirmation. Its positive button calls the view model's finish, and an
 * isFinish of true then closes the activity.
 */
package com.dravonex.light.ui.solution

import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravonex.light.BR
import com.dravonex.light.R
import com.dravonex.light.base.BaseActivity
import com.dravonex.light.bean.resp.Wave
import com.dravonex.light.bean.resp.WaveOptin
import com.dravonex.light.databinding.ActivitySolutionWheelBinding
import com.dravonex.light.widget.pricewheel.SurfaceViewTemplate
import top.limuyang2.ldialog.LDialog
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder
import top.limuyang2.ldialog.base.setOnClickListener
import top.limuyang2.ldialog.base.setText

@Route(path = "/solution/wheel")
class WheelSolutionActivity :
    BaseActivity<ActivitySolutionWheelBinding, WheelVM>() {

    override fun addObserver() {

        var list = mutableListOf<WaveOptin>()
        WaveOptin().apply {
            name = "df"
        }
        WaveOptin().apply {
            name = "df2"
        }
        WaveOptin().apply {
            name = "df3"
        }

        // A game ending with no option selected opens no dialog.
        findViewById<SurfaceViewTemplate>(R.id.surfaceviewtemplate).setOnEndGameListener(object :
            SurfaceViewTemplate.OnEndGameListener {
            override fun onEnd(waveoption: WaveOptin?) {
                if (waveoption != null) showDialog(waveoption)

            }

        })
        getViewModel().isStart.observe(this) {
            // True starts the wheel with luckyStart(1); false calls luckyEnd and then endGame, in
            // that order.
            if (it) {
                findViewById<SurfaceViewTemplate>(R.id.surfaceviewtemplate).luckyStart(1)
            } else {
                findViewById<SurfaceViewTemplate>(R.id.surfaceviewtemplate).luckyEnd()
                findViewById<SurfaceViewTemplate>(R.id.surfaceviewtemplate).endGame()
            }
        }

        getViewModel().isFinish.observe(this) {
            // Only true closes the screen; false is ignored.
            if (it) finish()
        }
        getViewModel().dates.observe(this) {
            // A null or empty list is skipped, so the wheel keeps whatever data it already had.
            if (it != null && it.size > 0)
                findViewById<SurfaceViewTemplate>(R.id.surfaceviewtemplate).initDate(it)
        }
        super.addObserver()
    }

    fun showDialog(waveOptin: WaveOptin) {
        // Bottom-anchored dialog at 95% of the screen width with a 1.5% vertical margin.
        LDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.layout_common_dialog)
            .setGravity(Gravity.BOTTOM)
            .setWidthScale(0.95F)
            .setVerticalMargin(0.015F)
            .setAnimStyle(R.style.LDialogBottomAnimation)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.setText(
                        R.id.title, "选好了，确认是这个结果吗？"
                    )

                    holder.setOnClickListener(R.id.positiveButton, View.OnClickListener {
                        // The option id must be non-null here, since !! throws otherwise. The
                        // dialog closes right away while the finish request runs on.
                        getViewModel().finish(waveOptin.id!!.toInt())
                        dialog.dismiss()

                    })
                    holder.setOnClickListener(R.id.negativeButton, View.OnClickListener {
                        dialog.dismiss()

                    })
                }
            })
            .show()
    }

    override fun getViewModelInstance(): WheelVM {

        // The activity cannot start without a Wave under "intent_wave", because !! throws if the
        // extra is missing.
        var wave: Wave = intent.getParcelableExtra("intent_wave")!!

        return WheelVM(wave)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_solution_wheel
    }

    override fun getVariableId(): Int {
        // Exposes the view model to the layout as vm.
        return BR.vm
    }

    override fun getViewModelClass(): Class<WheelVM> {
        return WheelVM::class.java
    }

}
