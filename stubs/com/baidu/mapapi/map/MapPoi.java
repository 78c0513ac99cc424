// Stand-in for the map vendor's map SDK (not served by any registry): a point of interest on the
// base map. The stand-in map draws no base-map POIs, so none is ever clicked.
package com.baidu.mapapi.map;

public class MapPoi {
}
