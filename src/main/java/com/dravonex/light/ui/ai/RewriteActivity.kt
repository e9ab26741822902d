/*
 * Runs one AI text request, either a rewrite or a continuation, chosen by the type extra given to
 * start. The button hides the keyboard and calls the inherited consume(). Only when that succeeds
 * does onConsumeSuccess read the input and call editV2: type 0 sends an empty instruction, and any
 * other type sends a continue-writing instruction. The returned text is shown in tv_result, and
 * the copy action puts it on the clipboard. While the user types, the input field strips spaces
 * and swallows Enter key events.
 */
package com.dravonex.light.ui.ai

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.dravonex.base.BaseBean
import com.dravonex.base.BaseYObserver
import com.dravonex.healthy.service.AIManager
import com.dravonex.light.R
import com.dravonex.light.ai.bean.RequestEdit
import com.dravonex.light.util.InputFilterMinMax
import com.dravonex.light.util.ToastUtil

import kotlinx.android.synthetic.main.activity_ai_rewrite.*

class RewriteActivity : AIConsumeActivity() {
    companion object {
        /**
         * Pass 0 for rewrite mode; any other value selects continuation, because the code only
         * tests type == 0.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, RewriteActivity::class.java)
            intent.putExtra(INTENT_TYPE, type)
            context.startActivity(intent)
        }

        const val INTENT_TYPE = "intent_type"
    }

    // Runs only after the consume request reports true. For example, in continuation mode an input
    // of "abcdefghij" (10 chars) with target "300" calls XuxieAI(input, 300). Nine chars stop with
    // a toast, and an empty target sends 0.
    override fun onConsumeSuccess() {
        val input = et_input.text.toString()
        if (TextUtils.isEmpty(input)) {
            ToastUtil.showToast(getString(R.string.not_empty))
        } else {
            if (type == 0) {
                editAI(input)
            } else {
                if (input.length < 10) {
                    Toast.makeText(this, "输入内容过短", Toast.LENGTH_SHORT).show()
                    return
                }
                if (TextUtils.isEmpty(et_target_number.text.toString())) {
                    XuxieAI(input, 0)
                } else {
                    XuxieAI(input, et_target_number.text.toString().toInt())
                }
            }
        }
    }

    override fun onRuleSuccess(str: String) {

    }

    // Read once from the intent in onCreate; a missing extra gives 0, the rewrite mode.
    private var type: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_ai_rewrite)
        commontopbar.setTitleText(R.string.title_ai_rewrite)
        // Must be set before initView, which builds the screen from it.
        type = intent.getIntExtra(INTENT_TYPE, 0)
        initView()
        initViewClickListener()
        super.onCreate(savedInstanceState)
    }

    private fun initViewClickListener() {
        tv_one_copy.setOnClickListener {
            // Copies whatever tv_result currently holds, which is an empty string before any
            // response.
            setClipboardString(tv_result.text.toString())
        }
        // An empty input is refused before the consume request, so nothing is sent for it.
        btn_async.setOnClickListener {
            if (TextUtils.isEmpty(et_input.text.toString())) {
                ToastUtil.showToast(getString(R.string.not_empty))
            } else {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                //强制隐藏键盘
                imm.hideSoftInputFromWindow(btn_async.getWindowToken(), 0) //强制隐藏键盘
                consume()
            }
        }


        et_input.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // 输入内容中的空格会被去掉
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // For example, typing a space after "ab" gives s = "ab " and start 2, so the text
                // becomes "ab" and the cursor returns to 2. setText fires this callback again, but
                // the new text has no space, so the callback does not repeat.
                if (s.toString().contains(" ")) {
                    val stringBuilder = StringBuilder()
                    val parts = s.toString().split(" ")
                    for (part in parts){
                        stringBuilder.append(part)
                    }
                    et_input.setText(stringBuilder.toString())
                    et_input.setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Returning true for any Enter key event marks it as handled here; every other case
        // returns false and gets the default handling.
        et_input.setOnEditorActionListener { v, actionId, event ->
            if (null != event && KeyEvent.KEYCODE_ENTER == event.keyCode) {
                return@setOnEditorActionListener true
            }
            false
        }
    }

    // Continuation mode also shows the target-number row, relabels the button and limits that
    // field with an InputFilterMinMax built from "0" and "600". The result view stays hidden until
    // a response arrives.
    private fun initView() {
        if (type == 0) {
            commontopbar.setTitleText(R.string.title_ai_rewrite)
            et_input.hint = getString(R.string.hint_rewrite)
        } else {
            commontopbar.setTitleText(R.string.title_ai_xuxie)
            et_input.hint = getString(R.string.hint_rewrite)
            ll_target_number.visibility = View.VISIBLE
            btn_async.text = getString(R.string.start_rewrite)
            et_target_number.filters = arrayOf<InputFilter>(InputFilterMinMax("0", "600"))
        }
        tv_result.visibility = View.GONE
    }

    // Sends the input with an empty instruction. A response with null data leaves the result and
    // copy views unchanged, and errors are shown as a toast.
    private fun editAI(content: String) {
        addDisposable(AIManager.getInstance().service.editV2(RequestEdit(content, "")),
                object : BaseYObserver<BaseBean<String>>(this@RewriteActivity, true) {
                    override fun onSuccess(response: BaseBean<String>?) {
                        if (response?.data != null) {
                            tv_result.visibility = View.VISIBLE
                            tv_one_copy.visibility = View.VISIBLE
                            tv_result.text = response.data
                        }
                    }

                    override fun onError(msg: String?) {
                        Toast.makeText(this@RewriteActivity, msg, Toast.LENGTH_SHORT).show()
                    }
                }
        )
    }

    private fun XuxieAI(content: String, max: Int) {
        // A max of 300 gives "Continue writing a 300-word article"; 0, which comes from an empty
        // target field, gives plain "Continue writing".
        val instruction: String = if (max > 0) {
            "Continue writing a $max-word article"
        } else {
            "Continue writing"
        }
        // Handles the response the same way as editAI: the text is shown only when data is not
        // null.
        addDisposable(AIManager.getInstance().service.editV2(RequestEdit(content, instruction)),
                object : BaseYObserver<BaseBean<String>>(this@RewriteActivity, true) {
                    override fun onSuccess(response: BaseBean<String>?) {
                        if (response?.data != null) {
                            tv_result.visibility = View.VISIBLE
                            tv_one_copy.visibility = View.VISIBLE
                            tv_result.text = response.data
                        }
                    }

                    override fun onError(msg: String?) {
                        Toast.makeText(this@RewriteActivity, msg, Toast.LENGTH_SHORT).show()
                    }

                }
        )
    }

    /**
     * 复制到剪贴板
     *
     * @param text 需要复制的内容
     */
    fun setClipboardString(text: String) {
        //获取剪贴板管理器
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val clipData = ClipData.newPlainText("mail and password", text)
        // 将ClipData内容放到系统剪贴板里。
        clipboard.setPrimaryClip(clipData)
        // The toast comes after setPrimaryClip, so it shows only once that call has returned
        // without throwing.
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show()
    }
}
