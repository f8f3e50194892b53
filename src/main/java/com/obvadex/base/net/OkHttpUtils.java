/*
 * Sends HTTP requests through OkHttp from one lazily created singleton and reports the results to
 * ResponseListener callbacks. request and both uploadImage overloads check connectivity first,
 * then build a tagged GET, form, JSON or multipart Request from a RequestPacket and pass it to
 * sendRequest. sendRequest runs the call on a shared client with 15-second timeouts, logs slow or
 * failed calls, and may swap the stored base URL between the primary and spare addresses after a
 * failed ping. It then parses the body into the listener's type argument on the main handler and
 * stores the server's Date header. Downloads use a second client that reports progress, and log
 * uploads use a per-call client with basic authentication.
 */
package com.obvadex.base.net;

import android.util.Base64;

import com.obvadex.base.config.ObvaDexBaseModuleHelper;
import com.obvadex.base.config.ObvadexBaseConstant;
import com.obvadex.base.db.beans.NetLogBean;
import com.obvadex.base.db.utils.NetLogUtils;
import com.obvadex.base.utils.FileUtils;
import com.obvadex.base.utils.L;
import com.obvadex.base.utils.NetWorkUtils;
import com.obvadex.base.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * okhttp的封装类
 *
 */
public class OkHttpUtils {
    /**
     * Used only as the content type of JSON-serialized POST bodies in request.
     */
    private final MediaType mJSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * These three type codes choose the crash/, http/ or track/ folder in uploadCommonLogFile; any
     * other value adds no folder.
     */
    public static final int TYPE_CRASH = -200;
    public static final int TYPE_HTTP = -100;
    public static final int TYPE_TRACK = -300;
    private static OkHttpUtils sInstance;
    /**
     * Only this client is searched by cancelCallByTag, so calls on the download and log-upload
     * clients can't be cancelled through it.
     */
    private static OkHttpClient mOkHttpClient;

    /**
     * Created on the first download and then reused for every later download.
     */
    private OkHttpClient mDownloadOkHttpClient;

    private OkHttpUtils() {
    }

    /**
     * Double-checked locking, so concurrent first callers still get the same instance.
     */
    public static OkHttpUtils instance() {

        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils();
                }
            }
        }

        return sInstance;
    }

    /**
     * 拼接url
     *
     * @param packet
     * @return
     */
    private String appendUrl(RequestPacket packet) {
        return packet.url + "?" + appendArguments(packet);
    }

    /**
     * 拼接参数
     *
     * @param packet
     * @return
     */
    private String appendArguments(RequestPacket packet) {
        // Null-valued arguments are left out entirely, and pairs follow HashMap order, not
        // insertion order; {q="a b", n=null} gives "q=a+b".
        String httpUrl = "";

        for (String key : packet.arguments.keySet()) {
            if (packet.getArgument(key) != null) {
                // The first pair gets no leading "&".
                if ("".equals(httpUrl)) {
                    httpUrl = key + "=" + encodeValue(packet.getArgument(key));
                } else {
                    httpUrl = httpUrl + "&" + key + "=" + encodeValue(packet.getArgument(key));
                }
            }
        }
        return httpUrl;
    }

    private String encodeValue(Object value) {
        try {
            // Form encoding is used, so a space becomes "+" and "&" becomes "%26".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on the JVM, so in practice the raw value is never
            // returned.
            return String.valueOf(value);
        }
    }

    /**
     * 进行网络请求
     *
     * @param tag
     * @param packet
     * @param listener
     */
    public void request(final String tag, final RequestPacket packet, final ResponseListener listener) {

        // With no connection, the listener is called at once on the caller's thread with
        // SERVER_UNNET_ERROR; nothing is sent or logged.
        if (!NetWorkUtils.instance().isHaveConnected(ObvaDexBaseModuleHelper.instance().getContext())) {
            if (listener != null) {
                listener.onFailure(ObvadexBaseConstant.SERVER_UNNET_ERROR, "连接失败，请检查网络设置", "");
            }
            return;
        }

        Request.Builder requestBuilder = new Request.Builder();
        // addHeader appends rather than replaces, so a packet header with the same name adds a
        // second Content-Type value.
        if (packet.isPostGson()) {
            requestBuilder.addHeader("Content-Type", "application/json");
        }
        if (!packet.headers.isEmpty()) {
            for (String key : packet.headers.keySet()) {
                // Headers whose value is null are skipped, so they never reach the builder.
                if (packet.getHeader(key) != null) {
                    requestBuilder.addHeader(key, packet.headers.get(key));
                }
            }
        }
        String requestTag = packet.url + tag;
        Request request;
        if (packet.isPost()) {
            if (packet.isPostGson()) {
                // The whole arguments map becomes one JSON object; dataArguments play no part in
                // this request.
                RequestBody body = RequestBody.create(mJSON, new Gson().toJson(packet.arguments));
                request = requestBuilder.url(packet.url).post(body).tag(requestTag).build();
            } else {
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (String key : packet.arguments.keySet()) {
                    // A null form value is sent as an empty string, while a GET drops null
                    // arguments altogether.
                    formBuilder.add(key, (packet.arguments.get(key) == null) ? "" : packet.arguments.get(key).toString());
                }
                request = requestBuilder.url(packet.url).post(formBuilder.build()).tag(requestTag).build();
            }

        } else {
            // When isPost is false, arguments go in the query string, but the headers are still
            // applied.
            request = requestBuilder.url(appendUrl(packet)).tag(requestTag).build();
        }
        L.i("请求", "标签\n" + requestTag + "\n请求路径\n" + request.url() + "\n参数\n" + new Gson().toJson(packet.arguments) + "\n头参数\n" + request.headers().toString());
        // The joined tag is passed on so the response log line can name the request.
        sendRequest(requestTag,packet, request, listener);
    }

    /**
     * 真正发送请求
     *
     * @param requestPacket
     * @param request
     * @param responseListener
     */
    private void sendRequest(String tag,RequestPacket requestPacket, Request request, final ResponseListener responseListener) {
        //开始请求的时间
        long requestTime= System.currentTimeMillis();
        // The call runs asynchronously, and both callbacks run on an OkHttp worker thread, which
        // is why listener calls go through sendSuccess/sendFaliure to the main handler.
        // requestTime is taken before enqueue, so measured durations include time spent waiting in
        // the queue.
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //在缓存网络日志
                NetLogBean netLogBean=new NetLogBean();
                // A failed call is logged with responseTime equal to requestTime, so its recorded
                // duration is zero.
                netLogBean.addTime=System.currentTimeMillis();
                netLogBean.netStatus=String.valueOf(NetWorkUtils.instance().getNetworkState(ObvaDexBaseModuleHelper.instance().getContext()));
                netLogBean.requestTime=requestTime;
                netLogBean.responseTime=requestTime;
                netLogBean.netUrl=requestPacket.url;
                netLogBean.reason="请求错误";
                netLogBean.errMsg=e.getMessage();
                NetLogUtils.instance().saveNetLog(netLogBean);
                // Without a listener the log entry is still saved, but the event and the base-URL
                // switch below are skipped.
                if (responseListener == null) {
                    return;
                }
                //请求失败
                sendFaliure(ObvadexBaseConstant.SERVER_UNRESPONSE_ERROR, "", "", responseListener, e);
                try {
                    // Reporting the event is guarded so that a failure here can't stop the address
                    // switch below.
                    ObvaDexBaseModuleHelper.instance().getObvadexEventUtils().onEvent("Net_Error");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                //如果网络是连接的
                if (NetWorkUtils.instance().isHaveConnected(ObvaDexBaseModuleHelper.instance().getContext())) {
                    // If the primary address fails the ping, BASE_URL is toggled: when it
                    // currently holds the spare, it goes back to the primary; any other stored
                    // value, including the default, is replaced by the spare. Requests here use
                    // packet.url as given; this only updates the preference.
                    if (!ipIsCanUsed()) {
                        String baseUrl = SPUtil.getString(ObvadexBaseConstant.BASE_URL, "");
                        if (baseUrl.equals(ObvaDexBaseModuleHelper.instance().getSpareipConfig())) {
                            SPUtil.putString(ObvadexBaseConstant.BASE_URL, ObvaDexBaseModuleHelper.instance().getIpConfig());
                        } else {
                            SPUtil.putString(ObvadexBaseConstant.BASE_URL, ObvaDexBaseModuleHelper.instance().getSpareipConfig());
                        }
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //结束请求的时间
                long responseTime = System.currentTimeMillis();
                //在子线程中保存网络请求信息
                if (responseTime-requestTime>ObvaDexBaseModuleHelper.instance().getNetTimeoutConfig()){
                    NetLogBean netLogBean=new NetLogBean();
                    netLogBean.addTime=System.currentTimeMillis();
                    netLogBean.netStatus=String.valueOf(NetWorkUtils.instance().getNetworkState(ObvaDexBaseModuleHelper.instance().getContext()));
                    netLogBean.requestTime=requestTime;
                    netLogBean.responseTime=responseTime;
                    netLogBean.netUrl=requestPacket.url;
                    netLogBean.reason="请求超时";
                    NetLogUtils.instance().saveNetLog(netLogBean);
                    ObvaDexBaseModuleHelper.instance().getObvadexEventUtils().onEvent("TimeOut_"+((responseTime-requestTime)/1000));
                }
                String result;
                // string() reads the whole body and closes it, so the body can be consumed only
                // here.
                if (response.body() == null) {
                    result = "";
                } else {
                    result = response.body().string();
                }

                L.i("响应结果" + tag, result);
                // Returning here also skips saving the server Date below, so calls made without a
                // listener never update SYSTEM_TIME.
                if (responseListener == null) {
                    return;
                }
                // The listener must be a subclass that binds T to a concrete class, such as new
                // ResponseListener<User>() {}; otherwise the cast to ParameterizedType throws.
                Class cls =
                        (Class) ((ParameterizedType) responseListener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                //服务器请求成功
                if (response.code() == ObvadexBaseConstant.SUCESS_OK) {
                    //请求成功之后，需要判断里面code的值
                    if (requestPacket.isNeedInsideSuccessKey()) {
                        //是的需要解析
                        try {
                            // In inner-code mode the body must be a JSON object with rspcode and
                            // errormsg. A non-object body or a missing field goes to the catch,
                            // which reports the HTTP code (200) with an empty message.
                            JsonObject asJsonObject = new JsonParser().parse(result).getAsJsonObject();
                            int rspcode = asJsonObject.get("rspcode").getAsInt();
                            String errormsg = asJsonObject.get("errormsg").getAsString();
                            //成功
                            if (rspcode == ObvadexBaseConstant.RESPONSE_SUCCESS) {
                                // The raw body is passed along with the whole body parsed as cls,
                                // not just an inner data field.
                                sendSuccess(result, cls, responseListener);
                            } else {
                                //失败
                                sendFaliure(rspcode, errormsg, result, responseListener, null);
                            }
                        } catch (Exception ex) {
                            //失败
                            sendFaliure(response.code(), "", result, responseListener, null);
                        }
                    } else {
                        //成功
                        //解析数据
                        sendSuccess(result, cls, responseListener);
                    }
                } else {
                    // On a non-200 status, the body text is passed as both the error message and
                    // the result.
                    sendFaliure(response.code(), result, result, responseListener, null);
                }

                //解析响应日期
                String serviceTime = response.header("Date");
                // Locale.US lets English day and month names parse on any device locale. A missing
                // Date header makes parse throw, which is caught.
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                try {
                    Date serverDate = sdf.parse(serviceTime);
                    // Stores the server time in epoch milliseconds; this runs after the listener
                    // callbacks have been posted.
                    SPUtil.putlong(ObvadexBaseConstant.SYSTEM_TIME, serverDate.getTime());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 通过 ping 判断主地址是否可用
     */
    private boolean ipIsCanUsed() {
        // Pings the primary address once; exit code 0 means a reply came back, and any exception
        // counts as unreachable, which triggers the switch.
        try {
            String ip = ObvaDexBaseModuleHelper.instance().getIpConfig();
            Process p = Runtime.getRuntime().exec("ping -c 1 -w 100 " + ip);
            return p.waitFor() == 0;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * The callback runs on the main handler. If Gson can't parse the body into cls, onSuccess
     * still fires with a null entity, so callers must handle null.
     */
    private <T> void sendSuccess(final String result, final Class<T> cls, final ResponseListener responseListener) {
        ObvaDexBaseModuleHelper.instance().getMainHandler().post(() -> {
            //解析
            try {
                responseListener.onSuccess(result, new Gson().fromJson(result, cls));
            } catch (Exception ex) {
                responseListener.onSuccess(result, null);
                ex.printStackTrace();
            }
        });
    }

    /**
     * A timeout or connect exception is reported with a fixed maintenance message and an empty
     * result; any other case keeps the given message and result. The listener must be non-null.
     */
    private void sendFaliure(final int code, final String message, final String result, final ResponseListener responseListener, final IOException exception) {
        ObvaDexBaseModuleHelper.instance().getMainHandler().post(() -> {
            if (exception instanceof SocketTimeoutException) {//判断超时异常
                responseListener.onFailure(code, "服务器正在维护，很快就回来！", "");
                return;
            }

            if (exception instanceof ConnectException) {//判断连接异常
                responseListener.onFailure(code, "服务器正在维护，很快就回来！", "");
                return;
            }
            responseListener.onFailure(code, message, result);
        });
    }

    /**
     * Lazily created and shared by every request and upload that goes through sendRequest.
     */
    private OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            synchronized (OkHttpUtils.class) {
                if (mOkHttpClient == null) {
                    mOkHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return mOkHttpClient;
    }

    /**
     * 取消请求
     *
     * @param list
     */
    public void cancelCallByTag(String... list) {
        // Returns early if the shared client was never built, since no tagged call can exist yet.
        if (mOkHttpClient == null || list == null || list.length == 0) {
            return;
        }
        for (String tag : list) {
            // Queued calls are checked first, then running calls, comparing every given tag
            // against each call's request tag.
            for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
        for (String tag : list) {
            for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * 下载文件
     */
    public void donwloadFile(final String filepath, RequestPacket rp, final String filename, final DonwloadResponseListener donwloadResponseListener) {

        // The interceptor finds the listener through the request tag set below, so each download
        // reports progress to its own listener even though the client is shared.
        mDownloadOkHttpClient = getDownloadClient(donwloadResponseListener);

        //发起请求
        Request request = new Request.Builder()
                .url(rp.url)
                .tag(donwloadResponseListener)
                .build();
        L.d("下载文件的路径", rp.url);
        mDownloadOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is posted to the main handler.
                ObvaDexBaseModuleHelper.instance().getMainHandler().post(donwloadResponseListener::onfailure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed and reported as a failure without creating a file.
                if (!response.isSuccessful()) {
                    response.close();
                    ObvaDexBaseModuleHelper.instance().getMainHandler().post(donwloadResponseListener::onfailure);
                    return;
                }
                // Copies in 2 KB chunks. The path is filepath and filename joined directly, so
                // filepath needs a trailing separator, as in "/sdcard/dl/" + "a.apk".
                byte[] b = new byte[2048];
                int len;
                File destFile = new File(filepath + filename);
                // Reading this stream drives ProgressResponseBody's onProgress calls; both streams
                // are closed when the block ends.
                try (InputStream inputStream = response.body().byteStream();
                     FileOutputStream fos = new FileOutputStream(destFile)) {
                    while ((len = inputStream.read(b)) != -1) {
                        fos.write(b, 0, len);
                    }
                    fos.flush();
                } finally {
                    // The response is closed even if writing throws; the exception then leaves
                    // onResponse and onSuccess is not called.
                    response.close();
                }
                // Unlike onfailure, onSuccess is called directly on the OkHttp worker thread.
                donwloadResponseListener.onSuccess(destFile);
            }
        });

    }

    /**
     * Longer timeouts than the shared client, since downloads can be large.
     */
    private OkHttpClient getDownloadClient(final DonwloadResponseListener progressListener) {

        if (mDownloadOkHttpClient == null) {
            synchronized (OkHttpClient.class) {
                if (mDownloadOkHttpClient == null) {
                    mDownloadOkHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(40, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .addInterceptor(chain -> {
                                Response response = null;
                                try {
                                    // I/O errors are printed and rethrown so the call still fails;
                                    // a successful response gets its body wrapped to report
                                    // progress to the listener stored in the request tag.
                                    response = chain.proceed(chain.request());
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                    throw e1;
                                }
                                //包装响应体以回调下载进度
                                return response.newBuilder().body(new ProgressResponseBody(response.body(), (DonwloadResponseListener) chain.request().tag())).build();
                            })
                            .build();
                }
            }
        }
        return mDownloadOkHttpClient;
    }

    /**
     * 上传日志文件
     */
    public void uploadCommonLogFile(int type, String userID, String uploadContent, final ResponseListener responseListener) {
        L.d("上传日志", "内容" + uploadContent);
        // The URL takes the form UPLOAD_COMMON_LOG_URL/<app name>/Android/user_<userID>/<type
        // folder>/<millis>.txt, so TYPE_HTTP with userID "42" ends in
        // "/Android/user_42/http/<millis>.txt".
        StringBuilder url = new StringBuilder();
        url.append(ObvadexBaseConstant.UPLOAD_COMMON_LOG_URL);
        url.append("/");
        url.append(FileUtils.instance().getAppName());
        url.append("/Android/");
        String key = "user_" + userID;
        url.append(key);
        url.append("/");
        if (type == TYPE_CRASH) {
            url.append("crash/");
        } else if (type == TYPE_HTTP) {
            url.append("http/");
        } else if (type == TYPE_TRACK) {
            url.append("track/");
        }
        url.append(System.currentTimeMillis()).append(".txt");
//        执行上传
        byte[] aa = Base64.decode("cm9vdA==", Base64.DEFAULT);
        byte[] bb = Base64.decode("ZG9uZXdzMTIz", Base64.DEFAULT);
//   为了给上传文件的路径加上验证 需要重写Authenticator（此为okhttp的方法）
        String username = new String(aa);
        String pwd = new String(bb);
        // A new client is built for each upload. OkHttp calls the authenticator only after a 401
        // challenge, then retries with the Authorization header.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .authenticator((route, response) -> {
                    String credential = Credentials.basic(username, pwd, Charset.forName("UTF-8"));
                    return response.request().newBuilder().header("Authorization", credential).build();
                })
                .build();
        // The log text is sent as a raw octet-stream body with PUT.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), uploadContent);

        Request request = new Request.Builder()
                .url(url.toString())
                .put(fileBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Callbacks here run directly on the worker thread with the fixed code 1000, and
                // the listener must not be null.
                responseListener.onFailure(1000, "", "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == ObvadexBaseConstant.SUCESS_OK) {
                    // The entity is always null for log uploads.
                    responseListener.onSuccess(response.body().string(), null);
                } else {
                    responseListener.onFailure(1000, "", response.body().string());
                }

            }
        });
    }

    /**
     * 上传文件
     * name 后台那边提供的filename
     * fieldName 后台那边提供的key
     * 其他的需要的参数通过arguments添加
     * 包含文件内容
     *
     * @param tag
     * @param fileName
     * @param fieldName
     * @param packet
     * @param listener
     */
    public void uploadImage(final String tag, String fileName, String fieldName, final RequestPacket packet, final ResponseListener listener) {

        // Same connectivity check as request: the listener fails at once and nothing is sent.
        if (!NetWorkUtils.instance().isHaveConnected(ObvaDexBaseModuleHelper.instance().getContext())) {
            if (listener != null) {
                listener.onFailure(ObvadexBaseConstant.SERVER_UNNET_ERROR, "连接失败，请检查网络设置", "");
            }
            return;
        }

        //生成表单
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        // The file is labelled image/jpeg whatever its extension.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(fileName));
        // The part's filename is the last segment of the path.
        formBuilder.addFormDataPart(fieldName, new File(fileName).getName(), fileBody);
        //添加表单数据
        if (!packet.arguments.isEmpty()) {
            for (String key : packet.arguments.keySet()) {
                // Null argument values become empty form fields.
                formBuilder.addFormDataPart(key, (packet.arguments.get(key) == null) ? "" : packet.arguments.get(key).toString());
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        //添加请求头参数
        if (!packet.headers.isEmpty()) {
            for (String key : packet.headers.keySet()) {
                if (packet.getHeader(key) != null) {
                    requestBuilder.addHeader(key, packet.headers.get(key));
                }
            }
        }

        //创建一个Request
        Request request = requestBuilder.url(packet.url).post(formBuilder.build()).header("Accept", "*/*").tag(tag).build();

        // Unlike request, the raw tag is used without the URL prefix, so cancelCallByTag must be
        // given the tag itself.
        sendRequest(tag,packet, request, listener);
    }

    /**
     * 包含多文件上传文件
     *
     * @param tag
     * @param packet
     * @param listener
     */
    public void uploadImage(final String tag, final RequestPacket packet, final ResponseListener listener) {

        if (!NetWorkUtils.instance().isHaveConnected(ObvaDexBaseModuleHelper.instance().getContext())) {
            if (listener != null) {
                listener.onFailure(ObvadexBaseConstant.SERVER_UNNET_ERROR, "连接失败，请检查网络设置", "");
            }
            return;
        }

        //生成表单
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        //添加文件参数
        if (!packet.dataArguments.isEmpty()) {
            // Each dataArguments key is the form field name and its value is the file path to
            // attach.
            for (String key : packet.dataArguments.keySet()) {
                String fileName = (packet.dataArguments.get(key) == null) ? "" : packet.dataArguments.get(key).toString();
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), new File(fileName));
                formBuilder.addFormDataPart(key, new File(fileName).getName(), fileBody);
            }
        }
        //添加普通表单数据
        if (!packet.arguments.isEmpty()) {
            for (String key : packet.arguments.keySet()) {
                // Plain fields are added after all the file parts.
                formBuilder.addFormDataPart(key, (packet.arguments.get(key) == null) ? "" : packet.arguments.get(key).toString());
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        //添加请求头参数
        if (!packet.headers.isEmpty()) {
            for (String key : packet.headers.keySet()) {
                if (packet.getHeader(key) != null) {
                    requestBuilder.addHeader(key, packet.headers.get(key));
                }
            }
        }

        //创建一个Request
        Request request = requestBuilder.url(packet.url).post(formBuilder.build()).header("Accept", "*/*").tag(tag).build();

        // Also tagged with the raw tag, like the single-file overload.
        sendRequest(tag,packet, request, listener);
    }

}
