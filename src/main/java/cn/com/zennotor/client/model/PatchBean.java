package cn.com.zennotor.client.model;

import java.io.Serializable;

/**
 * 补丁信息
 */
public class PatchBean implements Serializable {
}
