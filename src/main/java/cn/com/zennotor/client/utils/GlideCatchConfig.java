/*
 * Holds a cache folder name and a size limit of 150,000,000 bytes.
 */
package cn.com.zennotor.client.utils;

public class GlideCatchConfig {
    /*图片缓存文件夹到目录名称*/
    public static final String GLIDE_CARCH_DIR = "image_catch";
    /*图片缓存文件最大值为150M*/
    public static final int GLIDE_CATCH_SIZE = 150 * 1000*1000;
}
