/*
 * View contract with two callbacks, one taking an ImageData result and one taking a ConfigInfo.
 */
package com.elvatro.saler.mvp.contract;

import com.elvatro.saler.model.ConfigInfo;
import com.elvatro.saler.model.ImageData;
import com.elvatro.saler.mvp.presenter.base.BaseMvpView;

public interface WelcomeView extends BaseMvpView{
    void GetImageSuccess(ImageData imageData);

    void SaveConfig(ConfigInfo configInfo);
}
