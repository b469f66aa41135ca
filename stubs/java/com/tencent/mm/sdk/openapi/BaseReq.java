/*
 * Stand-in for the WeChat SDK (WeChat and its sign-in are not rebuilt): only what WXEntryActivity uses.
 */
package com.tencent.mm.sdk.openapi;

/** A request that WeChat sends the app. */
public class BaseReq {
}
