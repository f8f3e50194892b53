/*
 * Holds one process-wide instance of the SDK's state: the registered Context and user id, a debug
 * flag and an optional event callback. register must be called first. It stores its arguments and
 * asks DataCleaner to clear its data when the saved version is missing or differs from
 * getVersion(). It then records the current version and starts PollingService. onEvents forwards
 * event strings to the callback set through onEvent, and does nothing while none is set.
 */
package com.obvadex.device.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obvadex.device.common.servicess.PollingService;
import com.obvadex.device.common.utils.ObvadexEventUtils;
import com.obvadex.device.common.utils.DataCleaner;
import com.obvadex.device.common.utils.DebugLogger;
import com.obvadex.device.common.utils.SharedPrefsUtils;

public class ObvaDexSmantifraud {
    private static ObvaDexSmantifraud instance;
    private  Context context;

    private boolean isDebug=false;
    private String userId;
    private ObvadexEventUtils obvadexEventUtils;

    private ObvaDexSmantifraud(){}

    public static ObvaDexSmantifraud getInstance(){
        if(instance==null){
            synchronized(ObvaDexSmantifraud.class){
                if(instance==null){
                    instance=new ObvaDexSmantifraud();
                }
            }
        }
        return instance;
     }

    //注册设备
    public void register(Context con,String userId){
        this.context=con;
        this.userId=userId;

        // Both fields are stored before this check, so a null context still overwrites earlier
        // values and then skips all setup.
        if(this.context==null){
            return ;
        }

        String version=SharedPrefsUtils.getString("VERSION","");
        if(TextUtils.isEmpty(version)){
            DataCleaner.getInstance().clearData(DataCleaner.getInstance().getData());
        }else if(!version.equals(getVersion())){
            DataCleaner.getInstance().clearData(DataCleaner.getInstance().getData());
        }else{
            SharedPrefsUtils.putString("VERSION",getVersion());
        }
        // Written on every pass, so a later register with the same version takes the else branch
        // and clears nothing.
        SharedPrefsUtils.putString("VERSION",getVersion());

        DebugLogger.log("sdk版本号",getVersion());

        try{
            // A failure to start the service is printed and ignored, so register does not throw
            // from this step.
            Intent intent =new Intent(this.context, PollingService.class);
            this.context.startService(intent);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    public Context getContext() {
        return context;
    }

    public String getUserId() {
        // Returns "" until a non-empty user id has been registered.
        return TextUtils.isEmpty(userId)?"":userId;
    }

    /**
     * 上报事件
     * */
    public void onEvents(String events){
        if(getObvadexEventUtils()!=null){
            getObvadexEventUtils().onEvent(events);
        }
    }

    /**
     * 设置事件回调
     * */
    public void onEvent(ObvadexEventUtils obvadexEventUtils){
        this.obvadexEventUtils=obvadexEventUtils;
    }

    public ObvadexEventUtils getObvadexEventUtils() {
        return obvadexEventUtils;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public String getVersion(){
        return "v1.0.16";
    }


}
