/*
 * Keeps a LoginRepository, reassignable through the public property.
 */
package com.dravonex.light.jetpack.viewmodel

import com.dravonex.light.jetpack.reposity.LoginRepository

class LoginViewModel(var loginservice: LoginRepository) {
    fun login(username: String, password: String) {
    }
}
