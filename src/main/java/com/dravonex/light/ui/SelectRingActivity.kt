/*
 * Lists the device's ringtones from RingtoneManager and plays the one that is tapped. initRing
 * fills listRingTone once from the manager's cursor and builds the adapter, which titles each row
 * with the ringtone's getTitle. Only the most recently started ringtone is kept in mRingtone, so
 * each tap stops the previous one and onDestroy stops the last.
 */
package com.dravonex.light.ui

import android.database.Cursor
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravonex.base.BaseActivityMVC
import com.dravonex.light.R
import java.util.ArrayList

class SelectRingActivity : BaseActivityMVC() {

    var adapter: BaseQuickAdapter<Ringtone, BaseViewHolder>? = null

    var listRingTone = ArrayList<Ringtone>()

    /**
     * Null before the first tap; afterwards it holds the ringtone started last.
     */
    var mRingtone: Ringtone? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_ring)
        initRing()
        super.onCreate(savedInstanceState)
    }

    fun initRing() {
        val ringtoneManager = RingtoneManager(this)
        val cursor: Cursor = ringtoneManager.cursor
        val maxIds: Int = cursor.count
        // One Ringtone is fetched per cursor row, by index. List positions therefore match cursor
        // positions, which lets the click handler turn a row position back into a URI.
        for (i in 0 until maxIds) {
            val ringtone: Ringtone = ringtoneManager.getRingtone(i)
            listRingTone.add(ringtone)
        }

        adapter = object : BaseQuickAdapter<Ringtone, BaseViewHolder>(R.layout.item_ringtone, listRingTone) {
            override fun convert(helper: BaseViewHolder, item: Ringtone) {
                helper.setText(R.id.textView3, "" + item.getTitle(this@SelectRingActivity))
            }
        }
        // A tap plays the tapped row's ringtone.
        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val uri: Uri = ringtoneManager.getRingtoneUri(position)
            // A new Ringtone is created on each tap and the one playing is stopped first, so only
            // one plays at a time.
            mRingtone?.stop()
            // The ringtone is built afresh from the URI, so the Ringtone objects in listRingTone
            // are used only for titles.
            mRingtone = RingtoneManager.getRingtone(this, uri)
            mRingtone?.play()
        }

        findViewById<RecyclerView>(R.id.listview).adapter = adapter
        findViewById<RecyclerView>(R.id.listview).layoutManager = LinearLayoutManager(this)
        Log.d("TAG", "oncreate initRing" + listRingTone.size)
    }

    override fun onDestroy() {
        // Stopping here keeps the last tapped ringtone from playing on after the screen is closed.
        mRingtone?.stop()
        super.onDestroy()
    }
}
