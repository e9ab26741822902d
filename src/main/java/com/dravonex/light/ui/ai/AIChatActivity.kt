/*
 * Runs a chat screen where the user's text and the AI replies are kept in the dates list and shown
 * through a BaseQuickAdapter. Tapping send calls the base class's consume(); onConsumeSuccess then
 * passes the input to rule() and clears the box, and onRuleSuccess hands the resulting string to
 * realSendChatV4. That method appends the user's message and builds a RequestChatV4 from the
 * prompt passed in the start intent plus the latest messages. It appends the reply when the
 * service returns non-empty data. Long-pressing a message copies it, and the back key must be
 * pressed twice within three seconds to close the screen.
 */
package com.dravonex.light.ui.ai

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.base.BaseBean
import com.dravonex.base.BaseYObserver
import com.dravonex.healthy.service.AIManager
import com.dravonex.light.R
import com.dravonex.light.ai.bean.ChatMessage
import com.dravonex.light.ai.bean.RequestChatV4
import com.dravonex.light.util.ViewUtil
import com.dravonex.light.widget.CommonTopBar

open class AIChatActivity : AIConsumeActivity() {

    companion object {
        const val INTENT_SELECT_AI: String = "intent_select_ai"
        const val INTENT_SELECT_AVATAR:String = "intent_select_avatar"

        /**
         * The prompt ends up in select and is sent as RequestChatV4.prompt; the avatar name sets
         * the reply icon.
         */
        fun start(context: Context,prompt: String,avatar:String) {
            val intent = Intent(context, AIChatActivity::class.java).apply {
                putExtra(INTENT_SELECT_AI, prompt)
                putExtra(INTENT_SELECT_AVATAR , avatar)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The conversation in order, shared by the adapter and by the history window in
     * realSendChatV4; each change is followed by notifyDataSetChanged so the list redraws.
     */
    var dates: MutableList<ChatMessage> = arrayListOf()
    var adapter: BaseQuickAdapter<ChatMessage, BaseViewHolder>? = null
    /**
     * Time of the last back press in ms; at 0 the first press always shows the toast, because the
     * current time minus 0 exceeds 3000.
     */
    var longTouchTime: Long = 0
    var select: String = ""
    var avatar:String  = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_ai_chat)
        // A missing extra yields the text "null" here, because toString is called on a nullable
        // value.
        select = intent.getStringExtra(INTENT_SELECT_AI).toString()
        avatar = intent.getStringExtra(INTENT_SELECT_AVATAR).toString()
        Log.d("TAG","receiver select" + select)
        initView()
        super.onCreate(savedInstanceState)

    }

    fun initView() {
        val commonTopBar = findViewById<CommonTopBar>(R.id.commontopbar)
        commonTopBar.setTitleTextResource(this.getString(R.string.title_ai_chat))

        this.adapter =
            object : BaseQuickAdapter<ChatMessage, BaseViewHolder>(R.layout.item_chat, dates) {
                override fun convert(
                    holder: BaseViewHolder,
                    item: ChatMessage
                ) {
                    // Sent messages show iv_left and hide iv_right, and replies do the reverse, so
                    // the avatar image is only visible on replies.
                    if (item.isSend) {
                        holder.setVisible(R.id.iv_left, true)
                        holder.setVisible(R.id.iv_right, false)
                    } else {
                        holder.setVisible(R.id.iv_left, false)
                        holder.setVisible(R.id.iv_right, true)

                    }
                    val iv_right = holder.getView<ImageView>(R.id.iv_right)
                    if (!TextUtils.isEmpty(avatar)){
                        iv_right.setImageResource(ViewUtil.getResource(avatar,resources))
                    }

                    holder.setText(R.id.tv_content, item.text)

                }
            }
        // Returning true marks the long click as handled.
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            setClipboardString(dates.get(position).text)
            true
        }
        findViewById<RecyclerView>(R.id.listview).setAdapter(adapter)

        findViewById<RecyclerView>(R.id.listview).setLayoutManager(
            LinearLayoutManager(
                this
            )
        )
        findViewById<ImageView>(R.id.btnOK).setOnClickListener {
            var inputContent: String = findViewById<EditText>(R.id.etInput).getText().toString()

            // This is the base class's no-argument consume(), not consume(String) below. It runs
            // before the empty check, which only shows a toast; onConsumeSuccess checks for empty
            // input again.
            consume()
            if (TextUtils.isEmpty(inputContent)) {
                Toast.makeText(this, "输入内容为空", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener

            }
        }
        // Send starts disabled; afterTextChanged enables it once the box holds at least one
        // character.
        findViewById<ImageView>(R.id.btnOK).setEnabled(false)
        findViewById<EditText>(R.id.etInput).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.length > 0) {
                    findViewById<ImageView>(R.id.btnOK).setEnabled(true)

                } else {
                    findViewById<ImageView>(R.id.btnOK).setEnabled(false)
                }
            }
        })
    }

    override fun onConsumeSuccess() {
        var inputContent = findViewById<EditText>(R.id.etInput).getText().toString()
        if (TextUtils.isEmpty(inputContent)) {
            Toast.makeText(this, "输入内容为空", Toast.LENGTH_SHORT)
                .show()
            return
        }
        rule(inputContent)

        findViewById<EditText>(R.id.etInput).setText("")

    }

    override fun onRuleSuccess(str: String) {
        realSendChatV4(str)

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {


        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
            // A second press within 3000 ms closes the screen; e.g. presses at t and t+2000
            // finish, while t and t+4000 show the toast again and reset the time.
            if (System.currentTimeMillis() - longTouchTime > 3000) {
                //吐司内容
                Toast.makeText(
                    this,
                    getString(R.string.exit_program_click_again),
                    Toast.LENGTH_SHORT
                ).show()
                //记录点击事件发生的时间
                longTouchTime = System.currentTimeMillis()
            } else {
                finish()
            }
            // Consuming every back key-down keeps the default back handling from closing the
            // screen on the first press.
            return true
        }


        return super.onKeyDown(keyCode, event)
    }

    /**
     * Sends straight to realSendChatV4 without going through the base class's consume and rule
     * steps.
     */
    fun consume(inputContent: String) {
        realSendChatV4(inputContent)
    }

    @Deprecated("")
    fun realSendChat(inputContent: String) {
        val chatMessage = ChatMessage(true, inputContent)
        dates.add(chatMessage)
        adapter?.notifyDataSetChanged()
        addDisposable(
            AIManager.getInstance().service.chat(inputContent),
            object : BaseYObserver<BaseBean<String>>(this@AIChatActivity, true) {
                override fun onSuccess(response: BaseBean<String>) {
                    // On null or empty data, the toast shows that same data value.
                    if (response.data != null && response.data.length > 0) {
                        dates.add(ChatMessage(false, response.data))
                        adapter?.notifyDataSetChanged()
                    } else {
                        Toast.makeText(this@AIChatActivity, response.data, Toast.LENGTH_SHORT).show()
                    }
                }


                override fun onError(msg: String) {
                    Toast.makeText(this@AIChatActivity, msg, Toast.LENGTH_SHORT).show()

                }
            })
    }

    fun setClipboardString(text: String) {
        val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        //创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("mail and password", text)
        //将ClipData内容放到系统剪贴板里。
        cmb.setPrimaryClip(mClipData)
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()

    }

    fun realSendChatV4(inputContent: String) {
        // The user's message is added before the history window is built, so it is always the last
        // question sent.
        val chatMessage = ChatMessage(true, inputContent)
        dates.add(chatMessage)
        adapter?.notifyDataSetChanged()
        var service = AIManager.getInstance().service
        var request = RequestChatV4()
        // A blank select is sent as an empty prompt.
        if (!TextUtils.isEmpty(select)) {
            request.prompt = select
        }else{
            request.prompt = ""
        }

        // The window starts at most seven items from the end; e.g. with 10 messages it takes
        // indices 3 to 9, and with 3 messages it takes 0 to 2.
        for (index in (dates.size - 7).coerceAtLeast(0) until dates.size){
            // Adding is allowed while the list holds at most six, so it caps at seven entries,
            // matching the window size.
            if (request.question.size <=6 ){
                request.question.add(dates.get(index))
                Log.d("TAG","aiquestion:" + dates.get(index).text)
            }
        }

        addDisposable(service.chatV4(request),
            object : BaseYObserver<BaseBean<String>>(this@AIChatActivity, true) {
                override fun onSuccess(response: BaseBean<String>) {
                    if (response.data != null && response.data.length > 0) {
                        dates.add(ChatMessage(false, response.data))
                        adapter?.notifyDataSetChanged()
                    } else {
                        Toast.makeText(this@AIChatActivity, response.data, Toast.LENGTH_SHORT).show()
                    }
                }


                override fun onError(msg: String) {
                    Toast.makeText(this@AIChatActivity, msg, Toast.LENGTH_SHORT).show()

                }
            })
    }


}
