// Stand-in for the map vendor's map SDK (not served by any registry): something drawn on a
// BaiduMap, kept by the map until clear().
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.os.Bundle;

public abstract class Overlay {

    BaiduMap map;
    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    abstract void draw(Canvas canvas, Projection projection);
}
