/*
 * Builds the shared AdManagerData for the banner ad unit, reading each constructor argument from
 * the h_2 config object; userId and providerList pass straight through.
 */
package ads.data

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.h_2

import loading.AdLoadMode
import loading.AuctionConfig

data class BannerAdManagerData(override val userId: String?,override val providerList:List<*>?,val configs:h_2) :
    AdManagerData(
        IronSource.AD_UNIT.BANNER,
        providerList,
        configs.d(),
        configs.a(),
        (configs.b()/1000).toInt(),
        configs.c(),
        configs.g(),
        -1,
        AuctionConfig(
            AdLoadMode.MANUAL_WITH_AUTOMATIC_RELOAD,
            configs.d().j(),
            configs.d().b(),
            configs.i()*1000L
        ),
        configs.e(),
        configs.f(),
        configs.l(),
        configs.o(),
        configs.n(),
        configs.m()
    )
