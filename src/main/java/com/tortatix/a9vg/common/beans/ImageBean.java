package com.tortatix.a9vg.common.beans;

import java.io.Serializable;

/**
 * An image on the image server: the full address is img_host, a size folder, then img_path.
 */
public class ImageBean implements Serializable {
    public String img_host;
    public String img_path;
}
