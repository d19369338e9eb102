/*
 * Builds the shared AdManagerData for the rewarded video ad unit from a v_2 config object;
 * isManual is the one caller flag, and it only affects the load mode.
 */
package ads.data

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.model.v_2

import loading.AdLoadMode
import loading.AuctionConfig

data class RewardedVideoAdDataManager(override val userId: String?,override val providerList:List<*>?,val configs:v_2,val isManual:Boolean) :
    AdManagerData(
        IronSource.AD_UNIT.REWARDED_VIDEO,
        providerList,
        configs.k(),
        configs.g(),
        configs.h(),
        configs.j(),
        configs.b(),
        configs.c(),
        AuctionConfig(
            if(isManual)AdLoadMode.MANUAL else if(configs.k().e()) AdLoadMode.AUTOMATIC_LOAD_WHILE_SHOW else AdLoadMode.AUTOMATIC_LOAD_AFTER_CLOSE,
            configs.k().j(),
            configs.k().b(),
            -1L
        ),
        configs.l(),
        configs.m(),
        configs.f(),
        configs.q(),
        configs.p(),
        configs.o()
    )
