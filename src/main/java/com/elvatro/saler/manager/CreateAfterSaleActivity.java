/*
 * Opens a screen that only shows the activity_create_after_sale layout and has no other behaviour.
 */
package com.elvatro.saler.manager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elvatro.saler.R;

public class CreateAfterSaleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_after_sale);
    }
}
