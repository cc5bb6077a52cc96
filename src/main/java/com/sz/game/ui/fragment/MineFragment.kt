/*
 * Shows the user's profile page: avatar, nickname and a verified or unverified badge, plus a row
 * of entries that open other screens or post order-tab events. Each onResume asks MineViewModel
 * for fresh user info. The observer registered in createObserver writes the result into the views
 * and into mIsAuth. onClick then reads mIsAuth to choose which verification screen to open, so its
 * choice follows the last result the observer saw, or false before any has arrived.
 */
package com.sz.game.ui.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.sz.common.base.fragment.BaseFragment
import com.sz.common.bean.UserInfoBean
import com.sz.common.event.EventCode
import com.sz.common.state.DataUiState
import com.sz.common.utils.CacheUtil
import com.sz.common.utils.EventBusUtil
import com.sz.common.utils.ImageUtil
import com.sz.common.utils.RouteUtil
import com.sz.game.R
import com.sz.game.databinding.FragmentMineBinding
import com.sz.game.viewmodel.MineViewModel

class MineFragment : BaseFragment<MineViewModel, FragmentMineBinding>() {

    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }


    /**
     * Verification flag. Only the userInfo observer sets it, and only the tv_verify click reads
     * it. It stays false until a successful result arrives whose authentication equals "1".
     */
    private var mIsAuth: Boolean = false

    /**
     * Hands the ten entry views to the base class's setOnClickListener, and onClick below
     * dispatches on their ids. A view added here needs a matching branch in onClick, or tapping it
     * does nothing.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleBar.setBackground(R.color.transparent)
        setOnClickListener(
            mDatabind.tvWait,
            mDatabind.tvComplete,
            mDatabind.tvAll,
            mDatabind.tvVerify,
            mDatabind.tvAbout,
            mDatabind.tvUpdate,
            mDatabind.tvAgreement,
            mDatabind.tvMessage,
            mDatabind.tvSetting,
            mDatabind.tvAuthed
        )
        // Assigning flags replaces every paint flag with the underline flag alone, which is why
        // anti-aliasing is switched back on in the next line.
        mDatabind.tvAuthed.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mDatabind.tvAuthed.paint.isAntiAlias = true
    }

    /**
     * The three order entries follow one pattern. A logged-out user is sent to login and nothing
     * is posted. Otherwise a JUMP_ORDER event carries the tab index in the bundle under "index": 0
     * for all, 1 for wait and 2 for complete.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_wait -> {
                if (!CacheUtil.isLogin()) {
                    RouteUtil.startLogin()
                    return
                }
                val bundle: Bundle = Bundle()
                bundle.putInt("index", 1)
                EventBusUtil.postEvent(EventCode.MainCode.JUMP_ORDER, bundle)
            }
            R.id.tv_complete -> {
                if (!CacheUtil.isLogin()) {
                    RouteUtil.startLogin()
                    return
                }
                val bundle: Bundle = Bundle()
                bundle.putInt("index", 2)
                EventBusUtil.postEvent(EventCode.MainCode.JUMP_ORDER, bundle)
            }
            R.id.tv_all -> {
                if (!CacheUtil.isLogin()) {
                    RouteUtil.startLogin()
                    return
                }
                val bundle: Bundle = Bundle()
                bundle.putInt("index", 0)
                EventBusUtil.postEvent(EventCode.MainCode.JUMP_ORDER, bundle)
            }
            // The screen is chosen from mIsAuth, so a tap before the first user-info result always
            // opens the verification form.
            R.id.tv_verify -> {
                if (mIsAuth) {
                    RouteUtil.startVerifiedSuccess(mActivity)
                } else {
                    RouteUtil.startVerified(mActivity)
                }
            }
            R.id.tv_about -> {
                RouteUtil.startAbout()
            }
            // No version check is made here; the tap only shows a fixed toast.
            R.id.tv_update -> {
                showToast("暂无新版本")
            }
            R.id.tv_agreement -> {
                RouteUtil.startAgreement()
            }
            R.id.tv_message -> {
                RouteUtil.startMessage(mActivity)
            }
            R.id.tv_setting -> {
                RouteUtil.startSetting(mActivity)
            }
            // Unlike tv_verify, this always opens the verification form, whatever mIsAuth holds.
            R.id.tv_authed -> {
                RouteUtil.startVerified(mActivity)
            }
        }
    }

    /**
     * The profile is refetched on every resume, so it reflects changes made on screens opened from
     * here once the user returns.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getUserInfo()
    }

    override fun createObserver() {
        super.createObserver()
        // The observer has three outcomes. Success with non-null data fills the views. Success
        // with null data leaves everything as it was. Any failure resets to the unverified, empty
        // state with the placeholder avatar.
        mViewModel.userInfoDataState.observeInFragment(this, Observer<DataUiState<UserInfoBean>> {
            val placeHolder = R.mipmap.icon_avatar
            if (it.isSuccess) {
                it.data?.let {
                    ImageUtil.display(mActivity, it.headerImg, mDatabind.imgAvatar, placeHolder)
                    mDatabind.tvName.text = it.nickName ?: ""
                    // Only the exact string "1" counts as verified; null or any other value shows
                    // the unverified layout.
                    mIsAuth = "1" == it.authentication
                    if ("1" == it.authentication) {
                        mDatabind.layoutUnauth.visibility = View.GONE
                        mDatabind.tvAuth.visibility = View.VISIBLE
                    } else {
                        mDatabind.layoutUnauth.visibility = View.VISIBLE
                        mDatabind.tvAuth.visibility = View.GONE
                    }
                }
            } else {
                mDatabind.layoutUnauth.visibility = View.VISIBLE
                mDatabind.tvAuth.visibility = View.GONE
                // Passes an empty URL together with the placeholder to reset the avatar after a
                // failed load.
                ImageUtil.display(mActivity, "", mDatabind.imgAvatar, placeHolder)
                mDatabind.tvName.text = ""
                mIsAuth = false
            }
        })
    }
}
