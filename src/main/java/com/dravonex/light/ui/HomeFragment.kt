/*
 * Shows the habits that are still open today, taken from LoginModel's habit list, either as a
 * three-column grid or as a single-column list, chosen by the MMKV boolean "mode_home" (absent
 * means grid). Both adapters share the one dates list, so each refresh filters and sorts once for
 * both. Tapping a habit opens a ClockInDialog; the callback marks it through LoginModel, removes
 * it from dates, saves locally and broadcasts "intent_calendar_refresh". Each onStart asks the
 * server for the wave status; if that is OK it fetches the current wave, stores it in LoginModel
 * and redraws the header and the mode toggle. The adapters are built in onViewCreated, which runs
 * before onStart reloads the list into them.
 */
package com.dravonex.light.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.mmkv.MMKV
import com.dravonex.base.BaseBean
import com.dravonex.light.R
import com.dravonex.light.bean.Habit
import com.dravonex.light.bean.req.RequestHabit
import com.dravonex.light.bean.resp.UserInfo
import com.dravonex.light.bean.resp.Wave
import com.dravonex.light.data.LoginModel
import com.dravonex.light.network.BaseYObserver
import com.dravonex.light.network.HttpClient
import com.dravonex.light.util.CompareDateUtil
import com.dravonex.light.util.LDialogUtil
import com.dravonex.light.util.RotateAnimationZ
import com.dravonex.light.util.ToastUtil
import com.dravonex.light.widget.ClockInDialog
import com.dravonex.light.widget.shimmer.ShimmerFrameLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date

class HomeFragment : Fragment() {
    /**
     * Single backing list handed to both adapters, so sorting or removing here changes what either
     * one shows, and positions given to the click listeners index into it.
     */
    val dates: MutableList<Habit> = ArrayList()
    /**
     * Grid-mode adapter; lateinit and assigned in initAdapter, so loadDateFromLocal throws
     * UninitializedPropertyAccessException if it runs before onViewCreated.
     */
    lateinit var adapter: BaseQuickAdapter<Habit, BaseViewHolder>
    lateinit var adapterSimple: BaseQuickAdapter<Habit, BaseViewHolder>

    companion object {
        fun getInstance(): Fragment {
            return HomeFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // With a null root, the layout_* attributes on the layout's root element are not applied
        // by any parent here.
        return inflater.inflate(R.layout.fragment_home, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // toggleAdapter inside initAdapter calls requireView, which already returns the inflated
        // view at this point.
        initAdapter()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Rebuilds dates from LoginModel's habits, keeping only those not yet marked for the current
     * time and not finished, then sorts and notifies both adapters so either is current when the
     * mode is switched.
     */
    fun loadDateFromLocal() {
        dates.clear()
        for (habit in LoginModel.get().habits) {
            //如果今天打卡完了，不在首页展示了
            if (!habit.isAlreadyMark(System.currentTimeMillis()) && !habit.isFinish) {
                Log.d("TAG23", habit.resourcename + "  ((")
                dates.add(habit)
            }
        }
        // Collections.sort needs Habit to be Comparable; the order shown is whatever Habit's
        // compareTo defines.
        Collections.sort(dates)
        adapter.notifyDataSetChanged()
        adapterSimple.notifyDataSetChanged()
    }


    private fun initAdapter() {
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(currentTimeMillis)

        // Captured once when the adapters are built, as the plain hour without padding, e.g. "9"
        // at 09:05; later onStart calls do not refresh it, so isShine keeps seeing this hour.
        val hour = calendar[Calendar.HOUR_OF_DAY].toString()


        adapterSimple = object : BaseQuickAdapter<Habit, BaseViewHolder>(
                R.layout.item_habbit_vertical,
                dates
        ) {
            override fun convert(helper: BaseViewHolder, item: Habit) {
                val tvState = helper.getView<TextView>(R.id.tvName)
                // TextUtils.isEmpty also covers null, so a habit with no text shows its name only;
                // otherwise name and text are joined by a dash, e.g. "Run" and "5km" give
                // "Run-5km".
                if (TextUtils.isEmpty(item.text)) {
                    tvState.text = item.getName()
                } else {
                    tvState.text = item.getName() + "-" + item.text
                }
                // Both branches set a size because view holders are recycled and would otherwise
                // keep the previous item's size.
                if (item.isShine(hour)) {
                    ToastUtil.sp2px(requireActivity(), 20f)
                    tvState.setTextSize(20f)
                } else {
                    tvState.setTextSize(14f)
                }
            }
        }

        adapter = object : BaseQuickAdapter<Habit, BaseViewHolder>(R.layout.item_habbit, dates) {
            override fun convert(helper: BaseViewHolder, item: Habit) {
                helper.setText(R.id.tvName, item.getName())
                // A positive type gets the yellow circle; resource 0 clears the background so a
                // recycled holder does not keep the circle.
                if (item.type > 0) {
                    helper.setBackgroundRes(R.id.iv_item, R.drawable.shape_yellow_circle)
                } else {
                    helper.setBackgroundRes(R.id.iv_item, 0)
                }
                // Shimmer is switched off on every bind, so grid tiles never show it.
                helper.getView<ShimmerFrameLayout>(R.id.shimeframelayout).hideShimmer()
                helper.getView<ImageView>(R.id.iv_item)

                        .setImageResource(item.getResource(resources))
            }
        }

        // Only the grid adapter gets the empty view; list mode shows a blank list when dates is
        // empty.
        val emptyView = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_empty_view, null)
        adapter.setEmptyView(emptyView)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                // Grid taps pass true so the tile spins before marking; list taps below pass false
                // and mark at once.
                showHabitMakeDialog(view, view.context, dates[position], position, true)
            }

        })


        adapterSimple.setOnItemClickListener { adapter, view, position ->
            showHabitMakeDialog(view, view.context, dates[position], position, false)
        }

        toggleAdapter()
    }

    /**
     * Reads "mode_home" (default true) and swaps both the adapter and the layout manager on the
     * same RecyclerView, a three-column grid for true and a vertical list for false.
     */
    private fun toggleAdapter() {
        if (MMKV.defaultMMKV().getBoolean("mode_home", true)) {
            //网格显示
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                    GridLayoutManager(requireActivity(), 3)
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapterSimple

            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                    LinearLayoutManager(requireActivity())
        }
    }

    private fun showHabitMakeDialog(
            view: View,
            context: Context,
            habit: Habit,
            position: Int,
            isAnimation: Boolean
    ) {
        // In list mode the habit is read again from dates[position] rather than from the habit
        // parameter, so position must still index the clicked item when the dialog confirms.
        val clockInDialog = ClockInDialog(view.context, dates[position]) {
            if (isAnimation) {
                // One second, linear, no repeat; fillAfter keeps the final rotated state on the
                // view after the animation ends.
                val rotateAnim = RotateAnimationZ()
                rotateAnim.setInterpolator(LinearInterpolator())
                rotateAnim.setDuration(1000)
                rotateAnim.setRepeatCount(0)
                rotateAnim.setFillAfter(true)
                rotateAnim.setStartOffset(0)
                rotateAnim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    // Marking waits until the rotation has ended so the spin plays on the tile
                    // before it is removed. The clicked habit itself is marked and removed, as
                    // another tile may have left dates during the spin. The local save follows,
                    // and then the broadcast so listeners read the saved state.
                    override fun onAnimationEnd(animation: Animation?) {
                        //动画结束后打卡
                        LoginModel.get().makeHabbit(habit.getName(), habit.startTime)
                        habit
                                .addTime(habit.getName(), System.currentTimeMillis())
                        dates.remove(habit)
                        adapter.notifyDataSetChanged()
                        LoginModel.get().saveHabbitGsonLocal()
                        activity?.sendBroadcast(Intent("intent_calendar_refresh"))
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
                view.startAnimation(rotateAnim)
            } else {
                // The list branch reads dates[position] for name, start time and addTime before
                // removeAt, since after removal that index points at the next habit or is out of
                // range.
                LoginModel.get().makeHabbit(dates[position].getName(), dates[position].startTime)
                dates[position].addTime(dates[position].getName(), System.currentTimeMillis())
                dates.removeAt(position)
                // Each branch notifies only the adapter attached in its own mode: adapter for
                // grid, adapterSimple for list.
                adapterSimple.notifyDataSetChanged()
                LoginModel.get().saveHabbitGsonLocal()

                activity?.sendBroadcast(Intent("intent_calendar_refresh"))
            }
        }
        clockInDialog.show()
    }

    /**
     * The server check only starts here and answers later on the main thread; the local list is
     * loaded synchronously right after it.
     */
    override fun onStart() {
        checkStatusUpdate()
        loadDateFromLocal()
        super.onStart()
    }

    /**
     * A null or empty string returns true without parsing; otherwise the text must match
     * "yyyy-MM-dd HH:mm:ss" in the default time zone or ParseException is thrown, declared for
     * Java callers. The result is what CompareDateUtil.differentDaysByMillisecond returns for now
     * against the parsed date.
     */
    @Throws(ParseException::class)
    fun isServerTimeDifferentFromNow(dateFromServer: String?): Boolean {
        if (TextUtils.isEmpty(dateFromServer)) return true
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdf.parse(dateFromServer)
        return CompareDateUtil.differentDaysByMillisecond(Date(), date)
    }

    /**
     * Does nothing without a user id; otherwise fetches user info off the main thread and, on an
     * OK answer, copies energy and light into LoginModel. Errors are only logged.
     */
    fun getUserInfoNewWork() {
        val service = HttpClient.getService()
        val userid = LoginModel.get().getId()
        if (userid != null) {
            service.getUserInfo(userid)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseYObserver<BaseBean<UserInfo>?>() {
                        override fun onSuccess(returnBean: BaseBean<UserInfo>?) {
                            if (returnBean!!.isOK) {
                                LoginModel.get().setEnergy(returnBean.data.energy)
                                LoginModel.get().setLight(returnBean.data.light)

                                returnBean.data.update_time
                            }
                        }

                        override fun onError(msg: String?) {
                            Timber.e(msg)
                        }
                    })
        }
    }

    /**
     * 检查忧愁状态，检查通过后拉取当前忧愁。
     */
    private fun checkStatusUpdate() {
        // First step of a two-call chain: when the status call answers OK, getWaveByFinished
        // fetches the wave. Without a user id nothing runs, and errors are dropped silently.
        val service = HttpClient.getService()
        val userid = LoginModel.get().getId()
        if (userid != null) {
            service.checkwaveStatus(userid)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseYObserver<BaseBean<Boolean>?>() {
                        override fun onSuccess(returnBean: BaseBean<Boolean>?) {
                            // The Boolean in data is not read; an OK response alone starts the
                            // wave fetch.
                            if (returnBean!!.isOK) {
                                getWaveByFinished(userid)
                            }
                        }

                        override fun onError(msg: String?) {
                        }
                    })
        }
    }

    /**
     * Stores the fetched wave in LoginModel and redraws the header; errors are shown as a toast.
     */
    private fun getWaveByFinished(userid: String) {
        val service = HttpClient.getService()
        service.getWaveByFinished(userid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseYObserver<BaseBean<Wave>?>() {
                    override fun onSuccess(returnBean: BaseBean<Wave>?) {
                        if (returnBean!!.isOK) {
                            // A null wave is stored as empty id and name and a null wave object,
                            // and renderCurrentWave treats the empty name as having no wave.
                            if (returnBean.data == null) {
                                LoginModel.get().setCurrentWaveId("")
                                LoginModel.get().setCurrentWaveName("")
                                LoginModel.get().setCurrentWave(null)
                            } else {
                                LoginModel.get().setCurrentWaveName(returnBean.data.name)
                                LoginModel.get().setCurrentWaveId(returnBean.data.id)
                                LoginModel.get().setCurrentWave(returnBean.data)
                            }
                            renderCurrentWave()
                        }
                    }

                    override fun onError(msg: String?) {
                        ToastUtil.showToast(msg)
                    }
                })
    }

    /**
     * 在这里处理忧愁.
     */
    private fun renderCurrentWave() {
        // The answer may come after the user left the home page and its view is gone.
        if (view == null) return
        // The greeting is "Hi," followed directly by the nickname, with no space.
        val nickName = LoginModel.get().getNickname()
        requireView().findViewById<TextView>(R.id.tv_header_name).setText("Hi,$nickName")
        // A non-empty wave name shows the top text, the cloud avatar (tapping it opens
        // LDialogUtil.dealWave on the host activity) and the name label.
        if (!TextUtils.isEmpty(LoginModel.get().getCurrentWaveName())) {
            requireView().findViewById<TextView>(R.id.tv_home_top).setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.iv_avater).setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.iv_avater)
                    .setImageResource(R.mipmap.ic_cloud)
            requireView().findViewById<ImageView>(R.id.iv_avater).setOnClickListener(View.OnClickListener {
                activity?.let { LDialogUtil.dealWave(it) }
            })
            requireView().findViewById<TextView>(R.id.tv_worry_name).setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(R.id.tv_worry_name)
                    .setText(LoginModel.get().getCurrentWaveName())
        } else {
            // With no wave, the top text, avatar and name label are all hidden; the top text is
            // still filled from txt_no_worry with the username.
            requireView().findViewById<TextView>(R.id.tv_home_top).setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.tv_home_top)
                    .setText(
                            String.format(
                                    getString(R.string.txt_no_worry, LoginModel.get().getUsername())
                            )
                    )
            requireView().findViewById<ImageView>(R.id.iv_avater).setVisibility(View.GONE)
            requireView().findViewById<TextView>(R.id.tv_worry_name).setVisibility(View.GONE)
        }
        renderToggleModeButton()
        // The toggle button gets its listener only here, so it responds once a wave response has
        // been rendered.
        requireView().findViewById<ImageView>(R.id.iv_toggle_mode).setOnClickListener {
            val booleanValue = MMKV.defaultMMKV().getBoolean("mode_home", true)
            // Stores the flipped flag first; renderToggleModeButton and toggleAdapter both read it
            // back from MMKV, so this order matters.
            MMKV.defaultMMKV().putBoolean("mode_home", !booleanValue)
            renderToggleModeButton()
            toggleAdapter()
        }
    }

    /**
     * Simple模式、grid模式
     */
    fun renderToggleModeButton() {
        // false (list mode) shows the single icon; true or an absent key shows the multi icon.
        val booleanValue = MMKV.defaultMMKV().getBoolean("mode_home", true)
        if (!booleanValue) {
            requireView().findViewById<ImageView>(R.id.iv_toggle_mode)
                    .setImageResource(R.mipmap.ic_toggle_single)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_toggle_mode)
                    .setImageResource(R.mipmap.ic_toggle_multi)
        }
    }

    fun upladHabit() {
        // Sends the whole locally kept habit JSON from LoginModel together with the user id; the
        // reply is shown as a toast, either the success text or the server's message.
        val requestHabit =
                RequestHabit(LoginModel.get().getHabbitGson(), LoginModel.get().getId())
        val service = HttpClient.getService()
        service.habitUpload(requestHabit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(object : BaseYObserver<BaseBean<Boolean>?>() {
                    override fun onSuccess(returnBean: BaseBean<Boolean>?) {
                        if (returnBean!!.isOK) {
                            Toast.makeText(requireActivity(), "上传成功", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(requireActivity(), returnBean.message, Toast.LENGTH_SHORT)
                                    .show()
                        }
                    }

                    override fun onError(msg: String?) {
                        Timber.e("error$msg")
                    }
                })
    }
}
