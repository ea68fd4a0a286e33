/*
 * A FrameLayout that declares a callback interface carrying a message string, together with
 * setters for a listener and an integer user id.
 */
package com.welvidor.mock.message

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class Messager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    interface MessageListener {
        fun onMessage(message: String)
    }

    fun setListener(listener: MessageListener) {
    }

    fun setUserId(uid: Int) {
    }
}
