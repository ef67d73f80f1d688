package com.di.battlemaniaV5.ui.activities;

import android.content.res.Resources;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.RequestQueue;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.UserLocalStore;

public class ProductOrderActivity extends AppCompatActivity {
    public EditText addInfoEditText;
    public EditText addressEditText;
    public TextView balanceText;
    public LoadingDialog loadingDialog;
    public EditText nameEditText;
    public String productId;
    public RequestQueue requestQueue;
    public Resources resources;
    public CurrentUser user;
    public UserLocalStore userLocalStore;

    public boolean isDecimal(String p0) {
        return false;
    }
}
