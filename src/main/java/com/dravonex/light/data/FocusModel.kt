/*
 * Holds the focus records, tags and timer modes as in-memory lists behind one shared instance from
 * get(), and mirrors them to MMKV as Gson JSON under separate keys. The load methods replace a
 * list from storage and the save methods write a list back; addFocus and addTag only change
 * memory, while the mode methods and the tag edit and delete methods save at once. Built-in modes
 * are rebuilt in code on each loadModeList and are not written, since only ids of 100 or more are
 * saved.
 */
package com.dravonex.light.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.dravonex.light.bean.Focus
import com.dravonex.light.bean.FocusTag
import com.dravonex.light.bean.Mode
import com.dravonex.light.ui.SelectRingV2Activity

class FocusModel  private constructor() {
    //历史完成专注
    var focusList :MutableList<Focus> = ArrayList()
    //专注标签
    var tagList :MutableList<FocusTag> = ArrayList()
    //模式
    var modeList :MutableList<Mode> = ArrayList()


    fun addFocus(focus: Focus) {
        focusList.add(focus)
    }

    /**
     * Writes the whole list as one JSON string, so records added by addFocus reach storage only
     * when this runs.
     */
    fun saveFocusTolocal(){
        val gson =Gson()
        val jsonVaule =gson.toJson(focusList)
        MMKV.defaultMMKV().putString("mmkv_focus", jsonVaule).commit()
    }

    fun addTag(tag: FocusTag) { tagList.add(tag)
    }
    fun saveTagToLocal() {

        val gson = Gson()
        val jsonVaule = gson.toJson(tagList)
        MMKV.defaultMMKV().putString("mmkv_tag", jsonVaule).commit()
    }

    fun saveModeTolocal() {
        // 只保存用户自建的模式，默认模式不存
        val userList = mutableListOf<Mode>()
        // Filtering uses isDefaultMode, so a mode with id 1 is dropped from the JSON while one
        // with id 100 is kept.
        modeList.forEach {
            if (!isDefaultMode(it)){
                userList.add(it)
            }
        }
        val gson = Gson()
        val jsonVaule = gson.toJson(userList)
        MMKV.defaultMMKV().putString("mmkv_mode", jsonVaule).commit()
    }


    fun addModel(model: Mode) {
        modeList.add(model)
        saveModeTolocal()
    }

    /**
     * Keeps every mode whose id differs from mId; a missing id leaves the list unchanged but still
     * rewrites storage. A mode deleted before the current one moves "sp_mode_test" down by one, so
     * it keeps naming the same mode.
     */
    fun deleteModel(mId:Long) {
        val current = MMKV.defaultMMKV().getInt("sp_mode_test", 0)
        // Example: modes at indexes 0 to 3 with current 2; deleting index 1 stores 1. Deleting
        // index 2 itself or a later one leaves current untouched, and a missing id gives -1, which
        // is outside the range.
        if (modeList.indexOfFirst { it.id == mId } in 0 until current) MMKV.defaultMMKV().putInt("sp_mode_test", current - 1).commit()
        var  keptModels = mutableListOf<Mode>()
        modeList.forEach {
            if (it.id !=mId ) {
                keptModels.add(it)
            }
        }
        // The kept modes are put back into the same list object rather than a new one, so any
        // reference to modeList sees the change.
        modeList.clear()
        modeList.addAll(keptModels)
        saveModeTolocal()
    }

    fun deleteTag(mId: Long) {
        var keptTags = mutableListOf<FocusTag>()
        tagList.forEach {
            if (it.id !=mId ) {
                keptTags.add(it)

            }
        }
   tagList.clear()
        tagList.addAll(keptTags)
        saveTagToLocal()
    }

    /**
     * Renames every tag whose id matches, then rewrites all tags; an unknown id changes nothing
     * but still saves.
     */
    fun editTag(mid: Long, name: String) {
        tagList.forEach {

            if (it.id ==mid ) {
                it.name = name
            }
        }
        saveTagToLocal()
    }

    fun setCurrentTag(tag: FocusTag) {
        MMKV.defaultMMKV().encode("mmkv_current_tag", tag)
    }
    /**
     * Decoded from MMKV on every read, so it reflects the last setCurrentTag and is null when none
     * was stored.
     */
    val currentTag: FocusTag? get() {
     return    MMKV.defaultMMKV().decodeParcelable<FocusTag>("mmkv_current_tag",FocusTag::class.java)
    }

    /**
     * Copies mode.focusList's contents into each stored mode with the same id, keeping the stored
     * object itself; a built-in mode changes only in memory because saving skips ids below 100.
     */
    fun changeModel(mode: Mode) {
        modeList.forEach {

            if (it.id ==mode.id ) {
                it.focusList.clear()
                it.focusList.addAll(mode.focusList)
            }
        }
        saveModeTolocal()
    }

    fun loadTag(){
        // A missing key reads as an empty string; any null or empty parse result leaves tagList
        // empty.
        val json = MMKV.defaultMMKV().getString("mmkv_tag", "")
        val gson = Gson()
        val fromJson = gson.fromJson<MutableList<FocusTag>>(
            json,
            object : TypeToken<ArrayList<FocusTag>>() {}.type
        )
        if (fromJson != null && fromJson.size > 0) {
            tagList.clear()
            tagList.addAll(fromJson)
        } else {
            tagList.clear()
        }
    }

    /**
     * 判断是否是系统预设的默认
     */
    fun isDefaultMode(model:Mode):Boolean{
        return model.id <100
    }
    /**
     * Always starts from the two built-in modes, then appends saved user modes, so the built-ins
     * sit at indexes 0 and 1.
     */
    fun loadModeList(){
        modeList.clear()
        val regular =Mode()
        regular.id=1
        regular.name = "番茄钟模式"
        regular.description = "工作25分钟，休息5分钟，如此往复，提高工作效率"
        val mode_stop =Mode()
        mode_stop.id=2
        mode_stop.name = "正计时模式"
        mode_stop.description = "不限时计时，专注于干一件事"
        // The regular mode is four pairs of 25*60 = 1500 and 5*60 = 300, totalling 4 × 1800 = 7200
        // across its list.
        val focus1 =Focus()
        focus1.duration = 25*60
        focus1.type = 1
        val break1 =Focus()
        break1.duration = 5*60
        break1.type = 0
        val focus2 =Focus()
        focus2.duration = 25*60
        focus2.type = 1
        val break2 =Focus()
        break2.duration = 5*60
        break2.type = 0
        val focus3 =Focus()
        focus3.duration = 25*60
        focus3.type = 1
        val break3 =Focus()
        break3.duration = 5*60
        break3.type = 0
        val focus4 =Focus()
        focus4.duration = 25*60
        focus4.type = 1
        val break4 =Focus()
        break4.duration = 5*60
        break4.type = 0
        val focusstop =Focus()
        focusstop.duration = 0
        focusstop.name = ""
        focusstop.type = 2

        regular.focusList.add(focus1)
        regular.focusList.add(break1)
        regular.focusList.add(focus2)
        regular.focusList.add(break2)
        regular.focusList.add(focus3)
        regular.focusList.add(break3)
        regular.focusList.add(focus4)
        regular.focusList.add(break4)
        mode_stop.focusList.add(focusstop)
        modeList.add(regular)
        modeList.add(mode_stop)

        val json = MMKV.defaultMMKV().getString("mmkv_mode", "")
        val gson = Gson()
        val fromJson = gson.fromJson<MutableList<Mode>>(
            json,
            object : TypeToken<ArrayList<Mode>>() {}.type
        )
        if (fromJson != null && fromJson.size > 0) {
            modeList.addAll(fromJson)
        }

    }



    fun loadFocusTolocal(){
        val json = MMKV.defaultMMKV().getString("mmkv_focus", "")
        val gson = Gson()
        val fromJson = gson.fromJson<MutableList<Focus>>(
            json,
            object : TypeToken<ArrayList<Focus>>() {}.type
        )
        if (fromJson != null && fromJson.size > 0) {
            focusList.clear()
            focusList.addAll(fromJson)
        } else {
            focusList.clear()
        }


    }

    /**
     * Keeps only records lying wholly inside the bounds, both inclusive: one starting before
     * daystarttiem or ending after dayendtime is left out. focusList then holds just that subset,
     * so calling saveFocusTolocal afterwards writes only it.
     */
    fun loadFocusSpecailDay(daystarttiem: Long,dayendtime:Long){
        val json = MMKV.defaultMMKV().getString("mmkv_focus", "")
        val gson = Gson()
        val fromJson = gson.fromJson<MutableList<Focus>>(
            json,
            object : TypeToken<ArrayList<Focus>>() {}.type
        )
        if (fromJson != null && fromJson.size > 0) {
            focusList.clear()
            fromJson.forEach {
                if (it.start >= daystarttiem && it.end <=dayendtime){
                    focusList.add(it)
                }
            }

        } else {
            focusList.clear()
        }
    }

    /**
     * Builds a new three-item list on each access; each MyRing pairs a label with a file name.
     */
    val myRing: List<SelectRingV2Activity.MyRing> get() {
        val rings: MutableList<SelectRingV2Activity.MyRing> = ArrayList()
        rings.add(SelectRingV2Activity.MyRing("简单", "simple.mp3"))
        rings.add(SelectRingV2Activity.MyRing("简单2", "simple3.mp3"))
        rings.add(SelectRingV2Activity.MyRing("哨子声3", "shaozi3.mp3"))
        return rings
    }



    /**
     * The instance is created on the first get() and reused afterwards; the private constructor
     * leaves get() as the only way to obtain one.
     */
    companion object {
        private var instance: FocusModel? = null
        private val myInstance: FocusModel
            private get() {
                if (instance == null) {
                    instance = FocusModel()
                }
                return instance!!
            }

        /**
         * 获得实例
         */
        fun get(): FocusModel {
            return myInstance
        }
    }

}
