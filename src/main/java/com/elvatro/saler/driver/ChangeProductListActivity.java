/*
 * Displays the activity_change_product_list layout and adds no logic beyond inflating it.
 */
package com.elvatro.saler.driver;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elvatro.saler.R;

public class ChangeProductListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_product_list);

    }

}
