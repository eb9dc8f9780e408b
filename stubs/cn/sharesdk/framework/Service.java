// Stand-in for ShareSDK (not served): the base of the SDK's add-on services.
package cn.sharesdk.framework;

/**
 * An add-on service registered with ShareSDK.registerService and looked up with getService.
 */
public abstract class Service {
}
