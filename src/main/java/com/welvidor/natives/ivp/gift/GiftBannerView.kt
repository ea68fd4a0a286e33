/*
 * A gift panel banner that shows either a gift description card or a week-card image, never both
 * at once. init inflates the layout into this FrameLayout and binds the views, so the bound fields
 * are ready once construction ends. setWeekCardVisibility records the requested week-card state.
 * showGiftBanner hides that image while a description is shown and restores the recorded state
 * when there is no description.
 */
package com.welvidor.natives.ivp.gift

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.welvidor.natives.ivp.chatroom.entity.GiftInfo
import com.welvidor.natives.ivp.sdk.R
import gift.GiftDao
import dalnelin.BitmapHelper
import app.request.UrlHelper
import app.util.Logger3
import app.util.RouteNavigator
import kotlin.jvm.JvmOverloads

/**
 * 礼物banner view
 */
class GiftBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These views are set by ButterKnife.bind in initView; reading one before init has run would
     * throw.
     */
    @BindView(R.id.iv_banner_gift)
    lateinit var mIvBannerGiftIcon: ImageView

    @BindView(R.id.iv_week_card_banner)
    lateinit var mIvWeekCardBanner: ImageView

    @BindView(R.id.tv_banner_gift_name)
    lateinit var mTvBannerGiftName: TextView

    @BindView(R.id.tv_banner_gift_desc)
    lateinit var mTvBannerGiftDesc: TextView

    @BindView(R.id.tv_play_desc)
    lateinit var mTvBannerPlayDesc: TextView

    @BindView(R.id.cl_gift_banner)
    lateinit var mClGiftBanner: ConstraintLayout

    /**
     * 周卡礼物banner
     */
    private var weekCardIsShow: Boolean = false

    init {
        initView()
    }

    /**
     * 展示周卡礼物banner
     * @param isShow
     */
    private fun showWeekCardBanner(isShow: Boolean) {
        // The week card is shown only when requested and the description card is not visible;
        // otherwise it is hidden. The card's visibility at the time of the call therefore decides
        // the result.
        if (isShow && mClGiftBanner.visibility != View.VISIBLE) {
            mIvWeekCardBanner.visibility = View.VISIBLE
        } else {
            mIvWeekCardBanner.visibility = View.GONE
        }
        Logger3.log("showWeekCardBanner: $isShow")
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_gift_panel_banner, this)
        ButterKnife.bind(this, view)
    }

    @OnClick(R.id.tv_play_desc)
    fun onClickView(view: View) {
        when (view.id) {
            R.id.tv_play_desc -> RouteNavigator.toDefaultWebView()
        }
    }

    /**
     * 设置是否展示周卡礼物banner
     * @param visible
     */
    fun setWeekCardVisibility(visible: Boolean) {
        // The state is stored so that showGiftBanner can restore it after hiding a description
        // card.
        weekCardIsShow = visible
        showWeekCardBanner(visible)
    }

    fun showGiftBanner(info: GiftInfo?) {
        // A null gift hides the description card but leaves the week-card image as it is.
        if (info == null) {
            mClGiftBanner.visibility = View.GONE
            return
        }

        // Category 6 gifts take their description from GiftDao by gift id; all other gifts use the
        // description carried on the info.
        val desc = if (info.giftCategoryType == 6) {
            GiftDao.queryGiftDesc(info.giftId)
        } else {
            info.desc
        }
        if (TextUtils.isEmpty(desc)) {
            // The card is hidden before the week-card state is restored, because
            // showWeekCardBanner only shows the image while the card is not visible.
            mClGiftBanner.visibility = View.GONE
            showWeekCardBanner(weekCardIsShow)
        } else {
            Logger3.log(desc)

            //mClGiftBanner 展示时
            if (mIvWeekCardBanner.visibility == View.VISIBLE) {
                // The week card is hidden before the card becomes visible, so the two never show
                // together.
                showWeekCardBanner(false)
            }
            // 展示礼物banner
            mClGiftBanner.visibility = View.VISIBLE

            mTvBannerGiftName.text = info.giftName
            mTvBannerGiftDesc.text = desc

            // Only gift 2563 shows its name and the tappable play description; all other gifts
            // hide both.
            if (info.giftId == 2563) {
                mTvBannerGiftName.visibility = View.VISIBLE
                mTvBannerPlayDesc.visibility = View.VISIBLE
            } else {
                mTvBannerGiftName.visibility = View.GONE
                mTvBannerPlayDesc.visibility = View.GONE
            }
            // The icon source is chosen in order. A non-empty fileName is appended to the gift PNG
            // base URL. Failing that, packageType 100099 uses a bundled drawable. Otherwise the
            // URL is built from the gift id.
            if (info.fileName != null && info.fileName != "") {
                BitmapHelper.loadImage(context, mIvBannerGiftIcon,
                        UrlHelper.getGiftPngBaseUrl() + info.fileName)
            } else if (info.packageType == 100099) {
                mIvBannerGiftIcon.setImageResource(R.drawable.ivp_common_loot_storage)
            } else {
                BitmapHelper.loadImage(context, mIvBannerGiftIcon,
                        UrlHelper.getGiftPngUrl(info.giftId))
            }
        }
    }
}
