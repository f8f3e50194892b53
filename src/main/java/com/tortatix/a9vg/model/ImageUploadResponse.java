/*
 * Holds an image upload's result text and the server's timestamp as public fields.
 */
package com.tortatix.a9vg.model;

public class ImageUploadResponse {
    /**
     * 返回结果
     */
    public String response;
    /**
     * 服务器时间戳
     */
    public long   serverDate;
}
