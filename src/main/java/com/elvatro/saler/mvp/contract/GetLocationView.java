/*
 * Four callbacks deliver WheelCode lists, one each for province, city, region and town, and all
 * four share the same parameter type.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.mvp.presenter.base.BaseMvpView;
import com.smarttop.library.bean.WheelCode;

import java.util.List;

public interface GetLocationView extends BaseMvpView {

    void GetLocationProvince(List<WheelCode> wheelCodes);

    void GetLocationCity(List<WheelCode> wheelCodes);

    void GetLocationRegion(List<WheelCode> wheelCodes);

    void GetLocationTown(List<WheelCode> wheelCodes);
}
