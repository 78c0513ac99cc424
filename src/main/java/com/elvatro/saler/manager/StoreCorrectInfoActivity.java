/*
 * Only inflates the store-correction layout; it has no listeners or other logic of its own.
 */
package com.elvatro.saler.manager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elvatro.saler.R;

public class StoreCorrectInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_correct_info);
    }
}
