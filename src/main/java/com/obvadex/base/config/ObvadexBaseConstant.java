/*
 * Shared response codes, preference keys and URLs. BASE_URL is fixed at class load as the literal
 * prefix plus the version code, for example version 12 gives BASE_URL12, or BASE_URL0 if the
 * helper was never initialised.
 */
package com.obvadex.base.config;

public class ObvadexBaseConstant {


    public static  int SUCESS_OK = 200;

    public static final int RESPONSE_SUCCESS = 1000;
    public static final int SERVER_UNRESPONSE_ERROR = 600;
    public static final int SERVER_UNNET_ERROR = 601;

    public static final String SYSTEM_TIME = "SYSTEM_TIME";


    public static final String USED_ID = "USED_ID";
    public static final String USED_NAME = "USED_NAME";


    /**
     * 上传log地址
     */
    public static final String UPLOAD_COMMON_LOG_URL = "http://log-upload.example/put";


    public static final String BASE_URL = "BASE_URL"+ObvaDexBaseModuleHelper.instance().getAppVersionCode();
}
