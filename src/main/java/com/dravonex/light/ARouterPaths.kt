/*
 * Holds the route strings ARouter uses to open screens. A caller passes one of these to ARouter's
 * build call, and the target's @Route annotation must carry the identical string. Each value is a
 * compile-time constant, so it can be used inside annotations.
 */
package com.dravonex.light

object ARouterPaths {

    /**
     * ARouter treats the first path segment as the route group. This entry and the next four fall
     * into the groups "habbit", "home" and "habiit".
     */
    const val PATH_CREATE_TWO = "/habbit/createtwo"
    const val PATH_CREATE = "/habbit/create"
    const val PATH_HABIT_DETAIL = "/habbit/detail"
    const val PATH_HOME_MAIN = "/home/main"
    const val PATH_HABIT_CLOSE = "/habiit/close"

    /**wave */
    const val PATH_CREATE_WAVE = "/wave/create"
    const val PATH_WAVE_OPTON = "/wave/option"
    const val PATH_WAVE_DETAIL = "/wave/detail"

    /**
     * This route is in the "path" group along with PATH_HSTORY_WAVE, not in the "wave" group
     * above.
     */
    const val PATH_EXPAIN = "/path/expain"

    const val PATH_HSTORY_WAVE = "/path/historywave"
    /**用户模块 */
    const val PATH_USER_MAIN = "/user/main"
    const val PATH_LOGIN_LOGIN = "/login/login"
    const val PATH_LOGIN_REGISTER = "/login/register"
    /**
     * This route is in the "login" group, next to login and register, not in the "user" group.
     */
    const val PATH_USER_INFO = "/login/userinfo"

    const val PATH_APP_MAIN = "/app/main"
    /**
     * 隐私政策
     */
    const val PATH_PRIVACY = "/home/privacy"
    const val PATH_FADE_BACK = "/home/fadeback"
    /**
     * 云备份路由
     */
    const val PATH_CLOUD_BAK = "/cloud/bak"
    /**
     * This route shares the "solution" group with the wheel and coin routes below.
     */
    const val PATH_SOLUTION_NORMAL = "/solution/normal"
    /**
     * 滚轮展示界面
     */
    const val PATH_SOLUTION_WHEEL = "/solution/wheel"
    /**
     * coin
     */
    const val PATH_COIN = "/solution/coin"


    /**
     * webview
     */
    const val PATH_WEBVIEW_WEBVIEW="/webview/webview"

    /**
     * privacy
     */
    const val PATH_PRIVACY_WEBVIEW="/home/privacywebview"
    /**
     * 关于app
     */
    const val PATH_ABOUT_APP="/about/app"

    /**
     * 关注列表
     */
    const val PATH_FOLLOWING_FOLLOWING="/following/following"


    /**
     * 粉丝列表
     */
    const val PATH_FOLLOWERS_FOLLOWERS="/followers/followers"

    const val PATH_REPOS_REPOS="/repos/repos"

    const val PATH_NOTIFICATION_MAIN="/notification/main"

}
