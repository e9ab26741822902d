package com.dravonex.light.common

/**
 * Where a screen goes next: PageDefault stays, LoginToMain leaves the login screen for the main one.
 */
sealed class ToPageStatus

/**
 * Both subtypes are objects of a sealed class, so a when over ToPageStatus is exhaustive with
 * these two branches.
 */
object PageDefault : ToPageStatus()

object LoginToMain : ToPageStatus()
