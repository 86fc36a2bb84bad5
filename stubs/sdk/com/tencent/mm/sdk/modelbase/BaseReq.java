// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, libammsdk; not served by any registry): a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
