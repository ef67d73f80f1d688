/*
 * Click handler on the introduction screen that launches the CreateNewAccount activity, building
 * the intent from the held activity's application context.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.view.View;

public final class OpenCreateAccountListener implements View.OnClickListener{
    private final IndroductionActivity activity;
    public OpenCreateAccountListener(IndroductionActivity a)
    {
        activity=a;
    }
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(), CreateNewAccount.class));

    }
}
