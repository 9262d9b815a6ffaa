package app.config

import android.content.Context
import java.util.Collections
import java.util.Random
import jp.ixleria.data.model.AdInfo
import jp.ixleria.data.model.AdType
import jp.ixleria.data.network.model.sub.Fb
import jp.ixleria.data.network.model.sub.Gg
import jp.ixleria.data.network.model.sub.Mopub
import jp.ixleria.data.network.model.sub.UnityAds
import jp.ixleria.data.network.model.sub.among.AppAmong

/**
 * Decides the order in which ad types are loaded.
 * When the sum of counts reaches 50 (maximum requirement), all counts are reset to zero.
 * if the sum of counts is below 6
 *   - the first ad type is drawn at random, weighted by priority
 * else
 *   - ad types are ordered by count / priority, lowest first
 *
 */
object AdSelector {

    /**
     * Both bounds are inclusive, so randomInt(1, 10) returns 1 to 10. max must be at least min, or
     * nextInt throws.
     */
    @JvmStatic
    fun randomInt(min: Int, max: Int): Int {
        return min + Random().nextInt(max - min + 1)
    }

    /**
     * Returns null when the AppAmong config is missing or disabled, or when no ad type has a
     * positive stored priority. A type's count comes from AppAmong only when that network's own
     * config is enabled; otherwise it is 0. A null context throws.
     */
    fun loadAdOrder(context: Context?): List<AdType>? {
            val prefStore = PrefStore.getOrCreateInstance(context!!)!!
            val adsModels = ArrayList<AdInfo>()
            var owner = 0
            val myAppAmong: AppAmong?  = prefStore.appAmongConfig
            if(myAppAmong == null || myAppAmong.enable != 1) return null //setting is disabled

              //get owner
              val inHouseConfig = prefStore.inHouseConfig
              if(inHouseConfig != null && inHouseConfig.interstitial == 1){
                  owner = myAppAmong.owner
              }
              // The owner entry is kept even with count 0. Only a positive stored priority decides
              // whether a type takes part.
              val adInfo = AdInfo(AdType.TYPE_OWNER,owner,prefStore.getCountInType(AdType.TYPE_OWNER))
              if(adInfo.priority >0) {
                  adsModels.add(adInfo)
              }

            //get FB id
            var fb: Int
            val fbConfig: Fb? = prefStore.fbConfig
            fb = if(fbConfig!=null && fbConfig.enable==1){
                //get FB id
                myAppAmong.fb
            }else 0
            val fbInfo = AdInfo(AdType.TYPE_FB,fb,prefStore.getCountInType(AdType.TYPE_FB))
            if(fbInfo.priority >0) {
                adsModels.add(fbInfo)
            }

            //get GG id
            var gg: Int
            val ggConfig: Gg? = prefStore.ggConfig
            gg = if(ggConfig!=null && ggConfig.enable==1){
                //get GG id
                myAppAmong.gg
            }else 0
            val ggInfo = AdInfo(AdType.TYPE_GG,gg,prefStore.getCountInType(AdType.TYPE_GG))
            if(ggInfo.priority >0) {
                adsModels.add(ggInfo)
            }

            //get UNITY id
            var unity: Int
            val myUnityAdsConfig: UnityAds? = prefStore.unityAdsConfig
            unity = if(myUnityAdsConfig!=null && myUnityAdsConfig.enable==1){
                //get UNITY id
                myAppAmong.unity
            }else 0
            val unityInfo = AdInfo(AdType.TYPE_UNITY,unity,prefStore.getCountInType(AdType.TYPE_UNITY))
            if(unityInfo.priority >0) {
                adsModels.add(unityInfo)
            }

            //get MOPUB id
            var mopub: Int
            val myMopubConfig: Mopub? = prefStore.mopubConfig
            mopub = if(myMopubConfig!=null && myMopubConfig.enable==1){
                //get MOPUB id
                myAppAmong.mopub
            }else 0
            val mopubInfo = AdInfo(AdType.TYPE_MOPUB,mopub,prefStore.getCountInType(AdType.TYPE_MOPUB))
            if(mopubInfo.priority >0) {
                adsModels.add(mopubInfo)
            }

            if(adsModels.isEmpty()) return null

            val max_requirement = 50
            var sumOfCount = 0
            for (m in adsModels.indices) sumOfCount += adsModels.get(m).count

            //when sum of count total reach max count, count is reset to zero
            if (sumOfCount >= max_requirement) {
                // Zeroing the local counts makes the count sum 0, so this call goes down the
                // weighted random branch of orderAds.
                for (m in adsModels.indices) {
                    adsModels.get(m).count = 0
                    //initialize count 0
                    prefStore.setCountInType(adsModels.get(m).adType, 0)
                }
            }

        return orderAds(adsModels)
    }

    /**
     * Sorts adsModels in place by ascending priority and may set their scores. Returns null for an
     * empty list and an empty list when the priorities sum to 0. A type with priority 0 is never
     * in the result.
     */
    fun orderAds(adsModels: MutableList<AdInfo>):List<AdType>?{
        if (adsModels.isEmpty()) return null

        var result = ArrayList<AdType>()
        //get ordered value by priority
        Collections.sort(adsModels, ByPriorityComparator())
        var m: Int
        var loadedFirst: AdType = AdType.TYPE_EMPTY
        m = 0
        var sumOfPrio = 0
        var sumOfCount = 0
        while (m < adsModels.size) {
            sumOfPrio += adsModels[m].priority
            sumOfCount += adsModels[m].count
            m++
        }
        if (sumOfPrio > 0) { //weight checker
            //sum of counts is less than 6
            if (sumOfCount < 6) {
                val random = randomInt(1, sumOfPrio)
                // tags[i] is the running priority sum up to index i. With priorities 1, 3, 6, tags
                // is 1, 4, 10, so a draw of 1 picks the first type, 2 to 4 the second and 5 to 10
                // the third, in proportion to priority.
                var tags = IntArray(adsModels.size)
                var n = 0
                run {
                    var m1 = 0
                    while (m1 < adsModels.size) {
                        //cumulative priority up to m1
                        if (m1 >= 0) {
                            n = 0
                            while (true) {
                                tags[m1] += adsModels[n].priority
                                if (n == m1) {
                                    break
                                }
                                n++
                            }
                        }
                        m1++
                    }
                }
                if (random > tags[0]) {
                    m = 0
                    while (m < tags.size) {
                        if (m > 0 && random > tags[m - 1] && random <= tags[m]) {
                            loadedFirst = adsModels[m].adType
                            break
                        }
                        m++
                    }
                } else {
                    //random value falls into the first interval
                    loadedFirst = adsModels[0].adType
                }
                //give fictitious priority 100% to the first loaded key
                if (loadedFirst != AdType.TYPE_EMPTY) {
                    // After the drawn type, the rest follow in descending priority, because the
                    // list is sorted ascending and read from the end.
                    result.add(loadedFirst)
                    n = adsModels.size - 1
                    while (n >= 0) { // descending loop
                        if (adsModels[n].adType !== loadedFirst) {
                            if (adsModels[n].priority > 0) { //weight checker
                                result.add(adsModels[n].adType)
                            }
                        }
                        n--
                    }
                } else {
                    // When no interval matched, every positive-priority type is listed in
                    // descending priority.
                    n = adsModels.size - 1
                    while (n >= 0) { // descending loop
                        if (adsModels[n].priority > 0) { //weight checker
                            result.add(adsModels[n].adType)
                        }
                        n--
                    }
                }
                //sum of counts is 6 or more
            } else {
                // based on weight and count, create a score
                m = 0
                // Score is count / priority, so a type served less often relative to its weight
                // sorts first. Count 4 at priority 2 scores 2.0, and count 3 at priority 6 scores
                // 0.5 and goes ahead. Priority 0 gets 10000 to sort last and is dropped below
                // anyway.
                while (m < adsModels.size) {
                    if (adsModels[m].priority > 0) {
                        adsModels[m].score = adsModels[m].count
                            .toFloat() / adsModels[m].priority.toFloat()
                    } else {
                        adsModels[m].score = 10000f
                    }
                    m++
                }
                //order by score, lowest first
                Collections.sort(adsModels, ByScoreComparator())
                // Collections.sort is stable, so equal scores keep the ascending-priority order
                // from the first sort.
                m = 0
                while (m < adsModels.size) {
                    if (adsModels[m].priority > 0) { //weight checker
                        result.add(adsModels[m].adType)
                    }
                    m++
                }
            }
        }
        return result
    }

}

private class ByScoreComparator : Comparator<AdInfo> {
    override fun compare(b1: AdInfo, b2: AdInfo): Int {
        return b1.score.compareTo(b2.score) // asc order
    }
}

private class ByPriorityComparator : Comparator<AdInfo> {
    override fun compare(b1: AdInfo, b2: AdInfo): Int {
        return b1.priority - b2.priority // asc order
    }
}
