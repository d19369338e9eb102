/*
 * Builds the shared AdManagerData for the interstitial ad unit from an m_2 config object, passing
 * each config value through unchanged.
 */
package ads.data

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.m_2

import loading.AdLoadMode
import loading.AuctionConfig

data class InterstitialAdManagerData(override val userId: String?,override val providerList:List<*>?,val configs:m_2) :
    AdManagerData(
        IronSource.AD_UNIT.INTERSTITIAL,
        providerList,
        configs.g(),
        configs.c(),
        configs.d(),
        configs.f(),
        configs.b(),
        -1,
        AuctionConfig(
            AdLoadMode.MANUAL,
            configs.g().j(),
            configs.g().b(),
            -1L
        ),
        configs.h(),
        configs.i(),
        configs.l(),
        configs.o(),
        configs.n(),
        configs.m()
    )
