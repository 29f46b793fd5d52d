/*
 * Registers one ad handler per ADType in registeredAdImpl, each built with the inherited mAct. The
 * handler constructors create ad loaders immediately, so the main activity must exist first.
 */
package celb.work.TT;

import celb.work.ADMasterType;
import celb.work.ADType;
import celb.work.SKUImpl;

public class SKUTTImpl extends SKUImpl {

    public SKUTTImpl(){
        name = "TT";
        adMasterType = ADMasterType.TT;

        registeredAdImpl.put(ADType.Banner,new BannerTT(mAct));
        registeredAdImpl.put(ADType.Inline,new InterstitialTT(mAct));
        registeredAdImpl.put(ADType.HC,new HC(mAct));
        registeredAdImpl.put(ADType.FullScreenVideo,new FullVideoTT(mAct));
        registeredAdImpl.put(ADType.RewardVideo,new RewardVideoTT(mAct));

    }

    private void initSDK(){


    }
}
