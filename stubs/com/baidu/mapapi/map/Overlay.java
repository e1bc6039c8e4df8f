/*
 * Stand-in for the Baidu map SDK's Overlay (outside code that cannot be had here): something a
 * MapView shows above the map.
 */
package com.baidu.mapapi.map;

public class Overlay {
}
