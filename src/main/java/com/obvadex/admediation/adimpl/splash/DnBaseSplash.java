/*
 * Defines the contract each splash channel implements so DnSplashAd can create one by reflection
 * and drive it. loadSplash takes a server config and a DnPreloadAdCallBack for reporting back,
 * showSplash draws into a container once loaded, and destroy releases the channel.
 */
package com.obvadex.admediation.adimpl.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.obvadex.admediation.base.DnBaseUnionAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

public abstract class DnBaseSplash extends DnBaseUnionAd {

    public abstract void loadSplash(Activity activity, NewAdInfo.DataBean rspBean, ObvaDexAD obvaDexAD,
                                    ObvaDexAdNative.SplashListener listener, String reqId, int
                                            adPlatForm, DnPreloadAdCallBack preloadCallBack);

    public abstract void showSplash(Activity activity, ViewGroup containView);

    public abstract void destroy();

}
