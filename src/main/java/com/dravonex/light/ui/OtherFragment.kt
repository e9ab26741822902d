/*
 * Builds an account screen for the signed-in user: a greeting with the cached nickname, a
 * three-column grid of menu entries, and links to profile and history pages. onViewCreated sets up
 * the adapter and click handlers first. Each onStart then asks the server for a Long: a positive
 * value is shown as a date and drops the first menu entry, otherwise that entry stays and user
 * info is requested. menuList is shared by initMenuDate, which rebuilds it, the adapter, which
 * draws it, and the click handler, which reads each entry's id by position. Renaming and signing
 * out run through bottom and centered dialogs.
 */
package com.dravonex.light.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.base.BaseBean
import com.dravonex.light.R
import com.dravonex.light.bean.Menu
import com.dravonex.light.bean.resp.UserInfo
import com.dravonex.light.bean.resp.Wave
import com.dravonex.light.data.LoginModel
import com.dravonex.light.network.BaseYObserver
import com.dravonex.light.network.HttpClient
import com.dravonex.light.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat

import top.limuyang2.ldialog.LDialog
import top.limuyang2.ldialog.base.BaseLDialog
import top.limuyang2.ldialog.base.ViewHandlerListener
import top.limuyang2.ldialog.base.ViewHolder
import top.limuyang2.ldialog.base.setOnClickListener

class OtherFragment : Fragment() {
    /**
     * Backing list for the grid adapter and the lookup table for clicks; a position in this list
     * is the grid position, so initMenuDate rebuilds it completely before notifying the adapter.
     */
    val menuList = mutableListOf<Menu>()
    val list: MutableList<Wave> = ArrayList()
    lateinit var adapter: BaseQuickAdapter<Menu, BaseViewHolder>
    /**
     * Holds the current checkUserPass subscription so onStop can dispose it; it is reassigned on
     * every onStart.
     */
    private var checkPass: Disposable? = null

    companion object {
        /**
         * Returns a fresh instance on each call; the fragment takes no arguments.
         */
        fun getInstance(): Fragment {
            return OtherFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_other, null)
    }

    override fun onStart() {
        // By onStart, onViewCreated has already assigned the adapter, which initMenuDate in the
        // response handler needs.
        checkUserPass()
        super.onStart()
    }

    /** A check still unanswered is dropped when the screen stops; onStart asks again. */
    override fun onStop() {
        checkPass?.dispose()
        super.onStop()
    }

    private fun checkUserPass() {
        val RETROFIT = HttpClient.getService()
        val id = LoginModel.get().getId()
        // With no stored id the check is skipped, leaving whatever menu initMenuAdapter built from
        // the cached isPay value.
        if (id.isNullOrBlank()) {
            return
        }
        // The greeting is filled from the cached nickname before the request, so it shows even if
        // the request fails.
        if (!LoginModel.get().getNickname().isNullOrEmpty()) {
            view!!.findViewById<TextView>(R.id.tv_hi).text = getString(R.string.title_nickname) + LoginModel.get().getNickname()
        }

        // The request runs on a new thread and its result is delivered on the main thread, since
        // the handlers touch views.
        checkPass = RETROFIT.checkUserPass(LoginModel.get().getId()!!)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseYObserver<BaseBean<Long>>() {
                override fun onSuccess(o: BaseBean<Long>) {
                    if (o.isOK()) {
                        // A positive value drops the VIP entry and is shown as a date; zero or
                        // negative keeps the VIP entry and loads user info instead.
                        if (o.data > 0) {
                            initMenuDate(true)
                            val sdf = SimpleDateFormat("yyyy-MM-dd")
                            // DateFormat.format accepts a Number as epoch milliseconds, e.g.
                            // 86400000 gives 1970-01-02 in a UTC zone; the device's default zone
                            // is used.
                            val d1 = sdf.format(o.data)
                            view!!.findViewById<TextView>(R.id.tv_coin).text = "会员到期时间："+d1
                        } else {
                            initMenuDate(false)
                            loadDate()
                        }
                    } else {
                        // A non-OK reply leaves the menu unchanged and only shows the server's
                        // message.
                        ToastUtil.showToast(o.message)
                    }
                }

                override fun onError(msg: String) {
                    ToastUtil.showToast(msg)
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initMenuAdapter must run first: it assigns the lateinit adapter that
        // initViewClickListener attaches the item listener to.
        initMenuAdapter()
        initViewClickListener()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Rebuilds menuList in place. Unpaid gives 9 entries with the VIP entry first, three full rows
     * of the grid; paid gives 8, so the last row has two. Each entry's numeric code is what the
     * click handler switches on.
     */
    fun initMenuDate(isPay: Boolean) {
        menuList.clear()
        if (!isPay) {
            menuList.add(Menu(getString(R.string.title_vip), R.mipmap.ic_vip, 9))
        }
        menuList.add(Menu(getString(R.string.tip_denglu_success), R.mipmap.ic_habit, 12))
        menuList.add(Menu(getString(R.string.title_set_nickname), R.mipmap.ic_other_privacy, 10))
        menuList.add(Menu(getString(R.string.txt_habit_over), R.mipmap.ic_other_privacy, 8))
        menuList.add(Menu(getString(R.string.txt_data_bak), R.mipmap.ic_cloud_bak, 2))
        menuList.add(Menu(getString(R.string.title_fade_back), R.mipmap.ic_fade_back, 1))
        menuList.add(Menu(getString(R.string.title_self_privacy), R.mipmap.ic_other_privacy, 3))
        menuList.add(Menu(getString(R.string.title_use_xieyi), R.mipmap.ic_other_userxieyi, 4))
        menuList.add(Menu(getString(R.string.title_exit), R.mipmap.ic_exit_login, 5))
        // The whole list is replaced, so a full refresh is used rather than per-item
        // notifications.
        adapter.notifyDataSetChanged()
    }

    private fun initMenuAdapter() {
        // The adapter is handed menuList itself, which is why initMenuDate can mutate that list
        // and then just notify.
        adapter = object : BaseQuickAdapter<Menu, BaseViewHolder>(R.layout.item_menu_other, menuList) {
            override fun convert(helper: BaseViewHolder, item: Menu?) {
                helper.setImageResource(R.id.iv_item_other, item!!.resource)
                helper.setText(R.id.tv_item_other, item.name)
            }
        }
        // Shows the menu at once from the cached paid flag; if that flag is null the grid stays
        // empty until checkUserPass answers.
        LoginModel.get().isPay?.let { initMenuDate(it) }
        view!!.findViewById<RecyclerView>(R.id.listMenu).layoutManager = GridLayoutManager(context, 3)
        view!!.findViewById<RecyclerView>(R.id.listMenu).adapter = adapter
    }

    private fun initViewClickListener() {
        view!!.findViewById<TextView>(R.id.iv_avater).setOnClickListener {
            ARouter.getInstance().build("/login/userinfo").navigation()
        }
        view!!.findViewById<TextView>(R.id.iv_avater_worry).setOnClickListener {
            ARouter.getInstance().build("/path/historywave").navigation()
        }
        // Dispatches on the id of the tapped entry rather than on its position, since the VIP
        // entry, when present, shifts every position by one.
        adapter.setOnItemClickListener { _, _, position ->
            when (menuList[position].id) {
                12 -> {
                    ARouter.getInstance().build("/login/userinfo").navigation()
                }
                1 -> {
                    ARouter.getInstance().build("/home/fadeback").navigation()
                }
                10 -> {
                    showSetnicknameDialog()
                }
                9 -> {
                    startActivity(Intent(activity, MyPayV2Activity::class.java))
                }
                8 -> {
                    ARouter.getInstance().build("/habiit/close").navigation()
                }
                2 -> {
                    ARouter.getInstance().build("/cloud/bak").navigation()
                }
                3 -> {
                    ARouter.getInstance().build("/home/privacywebview").navigation()
                }
                4 -> {
                    // Opens the privacy route with 0 in the intent_privacy_type extra.
                    ARouter.getInstance().build("/home/privacy").withInt("intent_privacy_type", 0).navigation()
                }
                5 -> {
                    logout()
                }
                6 -> {
                    ARouter.getInstance().build("/about/app").navigation()
                }
            }
        }
    }

    private fun showSetnicknameDialog() {
        LDialog.init(requireActivity().supportFragmentManager)
            .setLayoutRes(R.layout.layout_input_nickname)
            .setGravity(Gravity.BOTTOM)
            .setWidthScale(0.95f)
            .setVerticalMargin(0.015f)
            .setAnimStyle(R.style.LDialogBottomAnimation)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val et_name = holder.getView<EditText>(R.id.et_enter_name)
                    // Prefills the input with the current nickname when one is cached.
                    if (!TextUtils.isEmpty(LoginModel.get().getNickname())) {
                        et_name.setText(LoginModel.get().getNickname())
                    }
                    holder.setOnClickListener(R.id.tv_queding) {
                        val name = et_name.text.toString()
                        // Empty input only shows a toast; no request is sent and the dialog stays
                        // open.
                        if (TextUtils.isEmpty(name)) {
                            Toast.makeText(requireActivity(), R.string.not_empty, Toast.LENGTH_SHORT).show()
                        } else {
                            HttpClient
                                .getService()
                                .setNickname(name, LoginModel.get().getId().toString())
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(object : BaseYObserver<BaseBean<Boolean>>() {
                                    override fun onSuccess(response: BaseBean<Boolean>?) {
                                        // The local nickname and greeting change only after the
                                        // server confirms; the dialog closes whatever the outcome,
                                        // including on error.
                                        if (response!!.isOK()) {
                                            LoginModel.get().setNickname(name)
                                            LoginModel.get().getNickname()?.let {
                                                view!!.findViewById<TextView>(R.id.tv_hi).text = getString(R.string.title_nickname) + it
                                            }
                                            ToastUtil.showToast(getString(R.string.execute_success))
                                        }
                                        dialog.dismiss()
                                    }

                                    override fun onError(msg: String) {
                                        ToastUtil.showToast(msg)
                                        dialog.dismiss()
                                    }

                                })
                        }
                    }
                }
            })
            .show()

    }

    private fun loadDate() {
        val service = HttpClient.getService()
        val id = LoginModel.get().getId()
        if (id.isNullOrBlank()) {
            return
        }
        // Fills the greeting from the cached nickname, since the response handler below does not
        // touch it.
        LoginModel.get().getNickname()?.let { view!!.findViewById<TextView>(R.id.tv_hi).text = getString(R.string.title_nickname) + it }
        service.getUserInfo(LoginModel.get().getId()!!)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseYObserver<BaseBean<UserInfo>>() {
                override fun onSuccess(response: BaseBean<UserInfo>) {
                    // A non-OK response shows its message; on success nothing on this screen
                    // changes.
                    if (!response.isOK()) {
                        ToastUtil.showToast(response.message)
                    }
                }

                override fun onError(msg: String) {
                    ToastUtil.showToast(msg)
                }
            })
    }

    fun logout() {
        // Asks for confirmation in a centered dialog; both buttons dismiss it, and only the
        // positive one goes on to logoutDothing.
        LDialog.init(requireActivity().supportFragmentManager)
            .setLayoutRes(R.layout.layout_common_dialog)
            .setGravity(Gravity.CENTER)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.positiveButton).setOnClickListener {
                        dialog.dismiss()
                        logoutDothing()
                    }
                    holder.getView<TextView>(R.id.negativeButton).setOnClickListener {
                        dialog.dismiss()
                    }
                }
            }).show()

    }

    fun logoutDothing() {
        // After LoginModel.logout, the login route is opened and the host activity finished, so
        // pressing back does not return here.
        LoginModel.get().logout()
        ARouter.getInstance().build("/login/login").navigation()
        activity?.finish()
    }
}
