/*
 * Formats a minute count as a Chinese duration using day, hour and minute units.
 */
package com.dravonex.light.util

class DataUtil {
    companion object{
       fun getTimeStringDiff(minute: Int): String {
            // Zero is treated as a full 24 hours. Negative input falls through every branch and
            // returns an empty string.
            if (minute == 0) {
                return "24小时"
            } else if (minute > 0 && minute < 60) {
                return "$minute" + "分钟"
            } else if (60 <= minute && minute < 24 * 60) {
               // For 90 minutes, 90 % 60 = 30 and 90 / 60 = 1, giving "1小时30分钟".
               val diffMinutes = minute % 60
               return if (diffMinutes == 0) {
                   "${minute / 60}小时"
               } else {
                   "${minute / 60}小时${diffMinutes}分钟"
               }
            } else if (minute >= 24 * 60) {
               // For 1500 minutes, diffDay = 1, diffHours = 1500 % 1440 / 60 = 1 and diffMinutes =
               // 0, giving "1天1小时".
               val day = 24 * 60
               val diffDay = minute / (60*24)
               val diffHours = minute%day/60
               val diffMinutes = minute % 60
               var strResult: String? = null
               // This branch needs at least 1440 minutes, so diffDay is at least 1 and strResult
               // is set before anything is appended.
               if (diffDay >0){
                   strResult = "${diffDay}天"
               }
               if (diffHours >=1) {
                   strResult += "${diffHours}小时"
               }
               if (diffMinutes >0){
                   strResult += "${diffMinutes}分钟"
               }
               return strResult!!
            }
            return ""
        }
    }

}
