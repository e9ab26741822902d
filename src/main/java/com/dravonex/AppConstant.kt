/*
 * Collects shared values in a companion object so callers reach them through the class name:
 * string keys for stored settings and Intent extras, Int type codes, and three price fields. The
 * keys are only names, so whatever reads or writes a setting or extra must use the same constant
 * on both sides. The price fields are var, so any code can reassign them at runtime and later
 * readers see the new value.
 */
package com.dravonex

class AppConstant {

    companion object{

        /**
         * Mutable rather than const, so these start at 40, 80 and 98 but may be changed elsewhere.
         */
        var App_PRICE_1 = 40
        var App_PRICE_2 = 80
        var App_PRICE_3 = 98

        const val SP_HOME_MODE = "mode_home"

        const val SP_COUNT = "sp_count"

        /**
         * Stored data is keyed by the string value, not the constant name, so editing a string
         * leaves values saved under the old one unread.
         */
        const val INDEX_FOCUS = "sp_index_foucs"
        const val INDEX_MODE = "sp_mode_test"



        //保存预约数据
        const val SP_HABIT = "mkv_habit"

        /**
         * Intent extra names: the sender and the receiver must pass the same constant for the
         * value to arrive.
         */
        const val INTNET_WAVE = "intent_wave"

        const val ITNENT_WAVE_TYPE = "intnet_wave_type"

        //当前循环的波形
        const val SP_CURRENTWAVE = "mkv_wave"
        const val SP_CURRENTWAVE_ID = "mkv_wave_id"
        const val SP_CURRENTWAVE_NAME = "mmkv_wave_name"


        //专注
        const val SP_SIGN_DATE = "mmkv_sign_date"
        const val SP_FOCUS = "mmkv_focus"

        const val SP_PRIVACY = "mmkv_privacy"

        const val SP_ENERGY = "mmkv_energy"

        const val INTENT_PRIVACY_TYPE = "intent_privacy_type"

        const val SP_IS_PAUSE = "sp_is_pause"


        //昵称
        const val SP_NICKNAME="nickname"


        const val SP_BAIDU_TOKEN = "sp_baidu_token"
        const val SP_BAIDU_TIME = "sp_baidu_time"


        //预约的
        const val INTENT_HABIT = "intent_habit"
        //详情分享的
        const val INTENT_WAVE_DETAIL_ID = "intent_wave_detail_id"

        const val INTENT_WAVE_ID = "intent_wave_id"
        const val INTENT_HABIT_TYPEID = "intent_habit_typeid"

        const val INTENT_NAME_JFREDUCE = "intent_name_jfreduce"

        const val INTENT_WEBVIEEW = "intent_webview"

        const val SP_LIGHT = "mmkv_light"
        const val SP_ISPAY = "mmkv_ispay"
        const val SP_HUE = "mmkv_hue"


        //给详情页传递自己的
        const val INTENT_DETAIL_TYPE = "intent_detail_type"

        const val INTENT_MODE = "intent_mode"

        //查看专注记录要求显示昵称和标签
        const val INTENT_TAG = "intent_tag"

        const val SP_ID = "mmkv_id"
        const val SP_TAG = "mmkv_tag"
        const val SP_CURRENT_TAG = "mmkv_current_tag"
        const val SP_MODE = "mmkv_mode"
        const val SP_NAME = "mmkv_name"
        //闹钟ID
        const val SP_TASKID = "sp_taskid"
        const val SWITCH_IS_VIBRATE="switch_is_vibrate"
        const val SWITCH_IS_AUDIO="switch_is_audio"
        //习惯选择语音
        const val SP_AUDIO_FILE_NAME="sp_audio_file_name"

        const val INTENT_DISEDIT="intent_disableedit"
        //习惯翻到的title位置
        const val SP_FRAG_ID="frag_id"


        const val INTENT_CALENDER_REFRESH="intent_calendar_refresh"
        const val INTENT_BROAD_CAST="intent_broad_cast"
        const val INTENT_BROAD_HABIT="intent_broad_habit"


        /**
         * Plain Int codes; keep each one distinct so a compared code maps to only one case.
         */
        const val TYPE_HABIT = 2
        const val TYPE_WAVE = 3
        const val TYPE_CALENDAR = 4

        const val TYPE_HABIT_GOAL = 5

        //上次听雨时间
        const val LAST_END_TIME="sp_last_tiem"

        //上次结束时间的雨的类型ID
        const val LAST_ID="sp_last_id"

        //余数
        const val SP_REMAINING="sp_remaining"

        //结果字符串图片
        const val SP_RESULT_O="sp_result_o"
        const val SP_RESULT_ID="sp_result_id"
    }
}
