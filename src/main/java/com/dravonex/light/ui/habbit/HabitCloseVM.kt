/*
 * Declares HabitCloseVM, an empty class with no members.
 */
package com.dravonex.light.ui.habbit

class HabitCloseVM
