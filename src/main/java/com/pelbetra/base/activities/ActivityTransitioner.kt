package com.pelbetra.base.activities

/** A screen that animates its opening and closing: each gives the (enter, exit) anim resources. */
interface ActivityTransitioner {
    fun onTransitionIn(): Pair<Int, Int>
    fun onTransitionOut(): Pair<Int, Int>
}
