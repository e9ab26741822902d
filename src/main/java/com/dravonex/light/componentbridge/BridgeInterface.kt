package com.dravonex.light.componentbridge

/**
 * Contract for objects held in BridgeStore; onClear runs when the store drops an instance, either
 * on clear or when a put replaces it under the same key.
 */
interface BridgeInterface {
    // BridgeStore 执行 clear 时可以做一些自身的释放操作
    fun onClear() {}

}
