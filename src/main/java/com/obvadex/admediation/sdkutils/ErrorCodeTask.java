/*
 * Posted to the main handler by HttpReportTask when the status is neither 200 nor 201. It passes a
 * fixed message, that status, the request body and the task's info to onError.
 */
package com.obvadex.admediation.sdkutils;

class ErrorCodeTask implements Runnable {

    final HttpReportTask outer;
    final int responseCode;
    final String info;

    ErrorCodeTask(HttpReportTask outer, int responseCode, String info) {
        this.outer = outer;
        this.responseCode = responseCode;
        this.info = info;
    }

    @Override
    public void run() {
        outer.callback.onError("服务器响应码不等于200,数据返回异常", responseCode, 0, outer.body, info);
    }
}
