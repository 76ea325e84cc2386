// Stand-in for the ad SDK com.bytedance.sdk.openadsdk, which no registry serves: only the members
// that the screens call, answering every request with a plain ad that shows nothing real.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
