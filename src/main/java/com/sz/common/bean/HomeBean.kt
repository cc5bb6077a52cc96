package com.sz.common.bean

/**
 * homePage/getData's data: the banners and the hot games.
 */
data class HomeBean(
    val bannerDataResp: BannerDataResp? = null,
    val hotGamesResp: HotGamesResp? = null
) {
    data class BannerDataResp(val list: MutableList<BannerBean> = mutableListOf())

    data class BannerBean(val bannerUrl: String? = null)

    data class HotGamesResp(val list: MutableList<HomeHotGameBean>? = null)
}
