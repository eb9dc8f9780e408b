package cn.com.zennotor.client.model.version;

/**
 * Payload of the gray-release response; no caller reads its fields.
 */
public class GrayReleaseBean {
}
