// Stand-in for the map vendor's map SDK (not served by any registry): layout params that pin a
// child view of MapView to a geographic point (mapMode): the view's bottom centre sits on the
// point, yOffset pixels lower.
package com.baidu.mapapi.map;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public final class MapViewLayoutParams extends ViewGroup.LayoutParams {

    public enum ELayoutMode {
        mapMode
    }

    final ELayoutMode layoutMode;
    final LatLng position;
    final int yOffset;

    MapViewLayoutParams(int width, int height, ELayoutMode layoutMode, LatLng position, int yOffset) {
        super(width, height);
        this.layoutMode = layoutMode;
        this.position = position;
        this.yOffset = yOffset;
    }

    public static final class Builder {

        private ELayoutMode layoutMode = ELayoutMode.mapMode;
        private LatLng position;
        private int width = WRAP_CONTENT;
        private int height = WRAP_CONTENT;

        public Builder layoutMode(ELayoutMode layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public MapViewLayoutParams build() {
            if (position == null) {
                throw new IllegalStateException("mapMode needs a position");
            }
            return new MapViewLayoutParams(width, height, layoutMode, position, 0);
        }
    }
}
