// Stand-in for the Baidu map SDK's MapLayer: the map layers whose clickability can be set.
package com.baidu.mapapi.map;

public enum MapLayer {
    MAP_LAYER_LOCATION
}
