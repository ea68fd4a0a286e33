/*
 * Inflates the agreement layout and fills its text view with agreement text built by
 * AgreementUtils. The link colour is taken from the cyan colour resource. Link movement is enabled
 * so that taps on the embedded links work.
 */
package com.welvidor.ivp.login.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.login2.AgreementUtils
import com.welvidor.ivp.login.R
import androidx.core.content.ContextCompat

/**
 * 声明
 */
class ProtocolView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        initViews()
    }

    private fun initViews() {
        val root = LayoutInflater.from(context).inflate(R.layout.view_protocol, this)
        // The !! throws at construction if the layout has no tv_login_protocol view.
        val tvProtocol = root.findViewById<TextView>(R.id.tv_login_protocol)!!
        tvProtocol.text = AgreementUtils.buildAgreementText(
            context,
            ContextCompat.getColor(context, R.color.cyan)
        ).create()
        // 不加这一行 文本链接点击不生效
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

}
