/*
 * Keeps bridges by string key; putting under a used key calls onClear on the bridge it displaces,
 * and clear calls onClear on every stored bridge before emptying the map.
 */
package com.dravonex.light.componentbridge.store

import com.dravonex.light.componentbridge.BridgeInterface

class BridgeStore {
    private val mMap : HashMap<String,BridgeInterface> = HashMap()

    fun put(key:String,bridge:BridgeInterface){
        mMap.put(key, bridge)?.let {
            it.onClear()
        }
    }

    fun get(key:String):BridgeInterface?{
        return mMap[key]
    }

    fun clear(){
        mMap.values.map { bridgeInterface: BridgeInterface? ->
            bridgeInterface!!.onClear()
        }
        mMap.clear()
    }
}
