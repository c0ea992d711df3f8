package com.pelbetra.base.utils

import com.pelbetra.base.R

/** (enter, exit) animations for overridePendingTransition; 0 leaves the other screen still. */
object ActivityTransitions {
    fun slideUpEnter() = Pair(R.anim.slide_up, 0)

    fun slideDownExit() = Pair(0, R.anim.slide_down)
}
