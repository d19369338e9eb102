/*
 * Builds the shared AdManagerData for the native ad unit from an n_2 config object, passing most
 * values through unchanged.
 */
package ads.data

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.n_2

import loading.AdLoadMode
import loading.AuctionConfig

data class NativeAdManagerData(override val userId: String?,override val providerList:List<*>?,val configs:n_2) :
    AdManagerData(
        IronSource.AD_UNIT.NATIVE_AD,
        providerList,
        configs.d(),
        configs.b(),
        (configs.c()/1000).toInt(),
        configs.a(),
        configs.f(),
        -1,
        AuctionConfig(
            AdLoadMode.MANUAL,
            configs.d().j(),
            configs.d().b(),
            -1L
        ),
        configs.h(),
        configs.i(),
        configs.j(),
        configs.m(),
        configs.l(),
        configs.k()
    )
