package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

public class SingleProductActivity extends AppCompatActivity {
    public TextView actualPriceText;
    public static int classInit;
    public Context context;
    public TextView descriptionText;
    public String productId;
    public ImageView productImage;
    public String productName;
    public TextView productNameText;
    public String productPrice;
    public TextView sellingPriceText;
    public TextView shortDescriptionText;
}
