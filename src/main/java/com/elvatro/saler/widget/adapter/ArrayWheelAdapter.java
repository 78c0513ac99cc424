/*
 * Gives WheelView a count and a display text per index from an untyped list, choosing by level
 * which model type each element is cast to and which name getter is read; any other level falls
 * back to String.valueOf.
 */
package com.elvatro.saler.widget.adapter;

import android.content.Context;

import com.elvatro.saler.model.City;
import com.elvatro.saler.model.Provience;
import com.elvatro.saler.model.Region;

import java.util.List;

/**
 * 省市区滚轮的数据：level 1 省（Provience），2 市（Region），3 区县（City），按级别取名称显示。
 * context不需要保存，构造参数与调用方保持一致。
 */
public class ArrayWheelAdapter {

    private final List<?> items;
    private final int level;

    public ArrayWheelAdapter(Context context, List<?> items, int level) {
        this.items = items;
        this.level = level;
    }

    public int getItemsCount() {
        // A null list counts as empty, so the wheel treats it as having no items.
        return items == null ? 0 : items.size();
    }

    public String getItemText(int index) {
        // The index must be within 0..count-1. An element whose type does not match the level
        // throws ClassCastException.
        Object item = items.get(index);
        switch (level) {
            case 1:
                return ((Provience) item).getProvienceName();
            case 2:
                return ((Region) item).getRegionName();
            case 3:
                return ((City) item).getCityLocationName();
            default:
                return String.valueOf(item);
        }
    }
}
