/*
 * A row of login-method icons inflated from a layout. setType shows either the phone icon or the
 * account icon, or hides the whole row. The WeChat icon's visibility is fixed once, at
 * construction, by a build flag, and the QQ icon is bound but never changed here.
 */
package com.welvidor.ivp.login.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.config2.BuildConfig
import butterknife.BindView
import butterknife.ButterKnife
import com.welvidor.ivp.login.R

/**
 * 登录方式
 */
class LoginWayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TYPE_PHONE = 1
        const val TYPE_ACCOUNT = 2
        const val TYPE_HIDDEN = 3 //整个view隐藏
    }

    @BindView(R.id.iv_phone)
    lateinit var ivPhone: ImageView

    @BindView(R.id.iv_account)
    lateinit var ivAccount: ImageView

    @BindView(R.id.iv_wx)
    lateinit var ivWx: ImageView

    @BindView(R.id.iv_qq)
    lateinit var ivQq: ImageView

    init {
        // Inflation and binding run in the constructor, so the icon fields are filled before any
        // setType call.
        initViews()
    }

    private fun initViews() {
        val root = LayoutInflater.from(context).inflate(R.layout.view_login_way, this)
        // Fills the lateinit icon fields; reading one before this would throw.
        ButterKnife.bind(this, root)
        ivWx.visibility = if (BuildConfig.WX_LOGIN_ENTRY) View.VISIBLE else View.GONE
    }

    fun setType(type: Int) {
        // A value other than the three constants leaves every visibility unchanged.
        when (type) {
            TYPE_PHONE -> {
                ivAccount.visibility = View.GONE
                ivPhone.visibility = View.VISIBLE
                visibility = View.VISIBLE
            }
            TYPE_ACCOUNT -> {
                ivPhone.visibility = View.GONE
                ivAccount.visibility = View.VISIBLE
                visibility = View.VISIBLE
            }
            TYPE_HIDDEN -> {
                // Only the container is hidden and the icons keep their state, so a later
                // TYPE_PHONE or TYPE_ACCOUNT call just shows it again.
                visibility = View.GONE
            }
        }
    }

}
