/*
 * Fills a chart marker with one day's figures when a point is highlighted. The entry's x is cast
 * to an int to pick a row from the list given at construction. The date, the visit count and two
 * money totals formatted by MyTool.getWanTextString are shown in a single text view.
 */
package com.elvatro.saler.utils.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.elvatro.saler.R;
import com.elvatro.saler.model.QDReportResponse;
import com.elvatro.saler.utils.MyTool;

import java.util.List;

/**
 * 签到报表组合图的点击提示：显示该日期的拜访数和非大通/大通销售额。
 * 图上第i个数据的x为 i+0.5，取整即为列表下标。
 */
public class LineChartMarkViewBrands extends MarkerView {

    private final TextView tvContent;
    private final List<QDReportResponse.DataListBean> list;

    /**
     * @param xAxisValueFormatter 调用方传入的x轴格式化器；日期直接取自list，不经过它
     */
    public LineChartMarkViewBrands(Context context, ValueFormatter xAxisValueFormatter, List<QDReportResponse.DataListBean> list) {
        super(context, R.layout.layout_markview_brands);
        this.list = list;
        tvContent = findViewById(R.id.tv_markview_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Casting truncates, so x = 2.5 selects row 2; an index outside the list leaves the
        // previous text shown.
        int index = (int) e.getX();
        if (index >= 0 && index < list.size()) {
            QDReportResponse.DataListBean bean = list.get(index);
            tvContent.setText(bean.getDate()
                    + "\n拜访数：" + bean.getCheckin_count()
                    + "\n非大通：" + MyTool.getWanTextString(Double.parseDouble(bean.getOrder_money_ndt()))
                    + "\n大通：" + MyTool.getWanTextString(Double.parseDouble(bean.getOrder_money_dt())));
        }
        // The base call runs after the text changes, so the marker is measured and laid out with
        // the new content.
        super.refreshContent(e, highlight);
    }

    /**
     * With a 120x80 marker the offset is (-60, -80), which puts the marker's bottom centre on the
     * point.
     */
    @Override
    public MPPointF getOffset() {
        // 提示框在点的正上方居中
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
