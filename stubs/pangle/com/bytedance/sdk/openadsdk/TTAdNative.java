// Stand-in for the Pangle ad SDK's ad loader TTAdNative (a vendor repository, not served): the app only
// holds one; it loads no ads.
package com.bytedance.sdk.openadsdk;

public final class TTAdNative {
    TTAdNative() {
    }
}
