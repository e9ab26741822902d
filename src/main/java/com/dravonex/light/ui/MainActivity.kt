/*
 * Main screen. On creation it sets its layout, loads locally stored habits, asks LoginModel to
 * check habit goals, and opens PomodoroActivity on top of itself. Goal results arrive through
 * LoginModel.UpdateCallback and are shown as dialogs one second later. It lends its ViewPager2 to
 * LightFragment through getViewpager and switchFragment, passes the same pager to MainVM, and
 * closes only on a second Back press within three seconds.
 */
package com.dravonex.light.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import com.dravonex.light.BR
import com.dravonex.light.R
import com.dravonex.light.base.BaseActivity
import com.dravonex.light.bean.Habit
import com.dravonex.light.data.LoginModel
import com.dravonex.light.databinding.ActivityMainBinding
import com.dravonex.light.jetpack.viewmodel.MainVM
import com.dravonex.light.progressview.PomodoroActivity
import com.dravonex.light.widget.SweetAlertDialog

class MainActivity : BaseActivity<ActivityMainBinding, MainVM>() {

    /**
     * Time of the last Back press in ms. Because it starts at 0, the first press always counts as
     * more than 3000 ms later and only shows the toast.
     */
    private var longTouchTime: Long = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.setContentView(R.layout.activity_main)
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate(owner: LifecycleOwner) {

            }
        })

        LoginModel.get().loadHabbitGsonLocal()
        LoginModel.get().updateHabitGoal(object : LoginModel.UpdateCallback {
            override fun onReach(dates: MutableList<Habit>) {
                // Handler() binds to the Looper of the thread running the callback, so that thread
                // must have one; the dialog is posted to appear 1000 ms later.
                Handler().postDelayed({
                    with(SweetAlertDialog(this@MainActivity, 2)) {
                        // The content lists habit names, each followed by a space; for example,
                        // habits Read and Run give "Read Run ".
                        val title = StringBuffer()
                        dates.forEach { habit ->
                            title.append(habit.name).append(" ")
                        }
                        setTitleText(getString(R.string.tip_success))
                        setContentText(title.toString())
                        show()
                    }
                }, 1000)

            }
            override fun onFail(date: MutableList<Habit>) {
                Handler().postDelayed({
                    // Built the same way as in onReach, but with type 1 and the failure title.
                    with(SweetAlertDialog(this@MainActivity, 1)) {
                        val title = StringBuffer()
                        date.forEach { habit ->
                            title.append(habit.name).append(" ")
                        }
                        setTitleText(getString(R.string.tip_fail))
                        setContentText(title.toString())
                        show()
                    }
                }, 1000)
            }

        })

        // PomodoroActivity is started on every creation of this activity, including re-creation.
        startActivity(Intent(this, PomodoroActivity::class.java))
        super.onCreate(savedInstanceState)
    }

    fun getViewpager(): ViewPager2 {
        // Looked up again on each call; LightFragment and MainVM both receive this pager.
        return findViewById(R.id.viewpager)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only Back is handled here. A second press within 3000 ms of the first finishes the
        // activity; otherwise a toast is shown and the time is stored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            // 判断两次点击的时间间隔（默认设置为3秒）
            if (System.currentTimeMillis() - longTouchTime > 3000) { // 大于3秒算一次点击事件
                // 弹出提示
                Toast.makeText(this, getString(R.string.exit_program_click_again), Toast.LENGTH_SHORT).show()

                // 赋值
                longTouchTime = System.currentTimeMillis()
            } else {
                // 结束程序
                finish()
            }
            // The event is consumed in both branches, so the default Back handling never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    fun switchFragment(position: Int) {
        // No bounds check is done here; LightFragment calls it only with an index one step from
        // the current item, after checking the limits.
        findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(position, true)
    }


    override fun getVariableId(): Int {
        return BR.vm
    }

    override fun getViewModelInstance(): MainVM {
        // Each call builds a new MainVM from this activity, its fragment manager and the pager
        // returned by getViewpager.
        return MainVM(this, supportFragmentManager, getViewpager())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun getViewModelClass(): Class<MainVM> {
        return MainVM::class.java
    }
}
