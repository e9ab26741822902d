/*
 * Runs a coin-toss choice between two options of a Wave. When the view model publishes its option
 * list, the activity picks one of the first two at random, tells the coin view which face to land
 * on and starts the toss. After the animation ends, a bottom dialog asks the user to confirm the
 * picked option. Confirming passes the option's id to the view model, whose isFinish signal then
 * closes the screen with a toast.
 */
package com.dravonex.light.ui.solution

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.Toast
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravonex.light.BR
import com.dravonex.light.R
import com.dravonex.light.base.BaseActivity
import com.dravonex.light.bean.resp.Wave
import com.dravonex.light.bean.resp.WaveOptin
import com.dravonex.light.databinding.ActivitySolutionCoinBinding
import com.dravonex.light.widget.coin.TossAnimation
import com.dravonex.light.widget.coin.TossImageView
import java.util.Random
import top.limuyang2.ldialog.LDialog
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder
import top.limuyang2.ldialog.base.setOnClickListener
import top.limuyang2.ldialog.base.setText

@Route(path = "/solution/coin")
class CoinSolutionActivity: BaseActivity<ActivitySolutionCoinBinding,CoinVm>() {

    override fun getViewModelClass(): Class<CoinVm> {
       return CoinVm::class.java
    }

    override fun addObserver() {
        getViewModel().isStart.observe(this, Observer {
            if(it!=null && it.size > 0) {
                var waveOp:WaveOptin
                // nextInt(2) returns 0 or 1. A 0 selects the first option and lands the coin on
                // result 1, while a 1 selects the second option and result -1, so the shown face
                // and the confirmed option stay paired.
                when(Random().nextInt(2)){
                    0->{
                        waveOp = it[0]
                        findViewById<TossImageView>(R.id.tossImageView).setResult(1)
                    }
                    else ->{
                        waveOp = it[1]
                        findViewById<TossImageView>(R.id.tossImageView).setResult(-1)
                    }
                }
                // The listener is set before startToss so that the end of this toss shows the
                // dialog for the waveOp chosen above.
                findViewById<TossImageView>(R.id.tossImageView).setTossAnimationListener(object :TossAnimation.TossAnimationListener{
                    override fun onDrawableChange(result: Int, animation: TossAnimation?) {
                        
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                       showDialog(waveOp)
                    }

                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }

                })
                findViewById<TossImageView>(R.id.tossImageView).startToss()
            }
        })

        // Only a true value closes the screen; false is ignored.
        getViewModel().isFinish.observe(this, Observer {
            if(it){
                Toast.makeText(this,"选择成功",Toast.LENGTH_SHORT).show()
                finish()
            }
        })
        super.addObserver()
    }

    /**
     * Shows a bottom-anchored dialog at 95% of the width with a 1.5% vertical margin. The positive
     * button converts the option id to Int and hands it to the view model before dismissing, while
     * the negative button only dismisses.
     */
    fun showDialog(waveOptin: WaveOptin){
        LDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.layout_common_dialog)
            .setGravity(Gravity.BOTTOM)
            .setWidthScale(0.95f)
            .setVerticalMargin(0.015f)
            .setAnimStyle(R.style.LDialogBottomAnimation)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.setText(R.id.title,waveOptin.name +"确认是这个结果吗？")
                    holder.setOnClickListener(R.id.positiveButton,object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            getViewModel().finish(waveOptin.id!!.toInt())
                            dialog.dismiss()
                        }
                    })
                    holder.setOnClickListener(R.id.negativeButton,object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            dialog.dismiss()
                        }
                    })
                }
            })
            .show()
    }

    /**
     * The activity must be started with a Wave parcelable under intent_wave; a missing extra
     * throws here.
     */
    override fun getViewModelInstance(): CoinVm =CoinVm(intent.getParcelableExtra<Wave>("intent_wave")!!)

    override fun getLayoutId(): Int = R.layout.activity_solution_coin

    override fun getVariableId(): Int = BR.vm
}
