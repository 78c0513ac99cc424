/*
 * This form records an accompanied visit against one check-in record passed in the intent bundle.
 * initdata wires two pairs of checkboxes to act like radio groups that set the type ("1"/"2") and
 * is_pay ("1"/"0") fields. SavePeiFang takes a View, as a click handler does. It reads three text
 * fields and two more checkboxes, rejects an incomplete form, and sends everything with the
 * record's ids to PeiFangDetailPresenter. complete then hands off to ActivityStackManager.
 */
package com.elvatro.saler.manager.qiandao;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.elvatro.saler.R;
import com.elvatro.saler.base.BaseMvpActivity;
import com.elvatro.saler.model.QianDaoDetail;
import com.elvatro.saler.mvp.presenter.PeiFangDetailPresenter;
import com.elvatro.saler.mvp.presenter.base.CreatePresenter;
import com.elvatro.saler.mvp.presenter.base.PresenterVariable;
import com.elvatro.saler.utils.ActivityStackManager;

@CreatePresenter(presenter = PeiFangDetailPresenter.class)
public class PeifangDetailActivity extends BaseMvpActivity {

    @PresenterVariable
    private PeiFangDetailPresenter mPeiFangDetailPresenter;
    private QianDaoDetail detail;
    /**
     * Both start null and are set only by the checkbox listeners in initdata, or cleared in
     * SavePeiFang.
     */
    private String type;
    private String is_pay;
    /**
     * These defaults are overwritten on every save from the is_sample and is_sk checkboxes.
     */
    private String is_sample = "0";
    private String is_sk = "0";
    private CheckBox checkBox1;
    private CheckBox checkBox2;
    private CheckBox checkBox3;
    private CheckBox checkBox4;

    @Override
    public void init() {
        // The intent must carry the "QianDao" bundle, since the get call is made on whatever
        // getBundleExtra returns. The keys match the ones QianDaoListActivity writes.
        detail = (QianDaoDetail) getIntent().getBundleExtra("QianDao").get("qiandao");
        initMenu("陪访明细","");
        initdata();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_peifang_detail;
    }

    public void SavePeiFang(View view) {

        String bright_spot = aq.id(R.id.bright_spot).getText().toString();
        String scotoma = aq.id(R.id.scotoma).getText().toString();
        String plan = aq.id(R.id.plan).getText().toString();

        // The listeners set type only when a box becomes checked and never clear it when
        // unchecked. If both boxes end up unchecked, type is reset here so the validation below
        // rejects the form.
        if(checkBox1.isChecked() || checkBox2.isChecked()){
        }else{
            type = "";
        }

        // Same reset for is_pay when neither the pay box nor the no-pay box is checked.
        if(checkBox3.isChecked() || checkBox4.isChecked()){
        }else{
            is_pay = "";
        }

        if(aq.id(R.id.is_sample).getCheckBox().isChecked()){
            is_sample = "1";
        }else{
            is_sample = "0";
        }

        if(aq.id(R.id.is_sk).getCheckBox().isChecked()){
            is_sk = "1";
        }else{
            is_sk = "0";
        }


        // For example, type "1", is_pay "0" and three filled texts go through to the save call,
        // while an empty plan shows the toast and returns without saving.
        if(TextUtils.isEmpty(type) || TextUtils.isEmpty(is_pay) || TextUtils.isEmpty(bright_spot) || TextUtils.isEmpty(scotoma) || TextUtils.isEmpty(plan)) {
            Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
            return;
        }

        // The arguments go in a fixed order: the record's id, smi_id and sale_user_id, then the
        // form values.
        mPeiFangDetailPresenter.SavePeiFang(user,detail.getId(),detail.getSmi_id(),detail.getSale_user_id(),type,bright_spot,scotoma,is_sk,is_sample,is_pay,plan);

    }

    private void initdata() {

        aq.id(R.id.sale_name).text(detail.getSale_user_name());

        checkBox1 = findViewById(R.id.ren_type);
        checkBox2 = findViewById(R.id.dan_type);
        checkBox3 = findViewById(R.id.is_pay);
        checkBox4 = findViewById(R.id.no_pay);

        // Checking one box unchecks its partner, whose listener then gets false and does nothing.
        // The field is left holding the checked box's code.
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    checkBox2.setChecked(false);
                    type = "1";
                }
            }
        });

        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    checkBox1.setChecked(false);
                    type = "2";
                }
            }
        });

        checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    checkBox4.setChecked(false);
                    is_pay = "1";
                }
            }
        });

        checkBox4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    checkBox3.setChecked(false);
                    is_pay = "0";
                }
            }
        });

    }


    @Override
    public void complete() {
        super.complete();
        // Runs after the base completion handling, then calls popActivity on the shared stack
        // manager with 2.
        ActivityStackManager.getInstance().popActivity(2);
    }
}
