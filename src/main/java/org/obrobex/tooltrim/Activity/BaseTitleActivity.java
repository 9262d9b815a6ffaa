/*
 * Base screen that removes the window title and runs full screen, and wires a shared toolbar with
 * a title, a back button and a hidden right button. A subclass calls setContentView before
 * setToolbarTitle, because that method looks its views up in the inflated layout.
 */
package org.obrobex.tooltrim.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.varako.convert.R;

import jp.ixleria.ui.screen.BaseActivity;

public class BaseTitleActivity extends BaseActivity {
    private TextView titleText;
    private LinearLayout rightButton;
    private ImageView backButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Looks up btnBack, title and btnRight on every call, so the content view must already contain
     * them. Back is routed through onBackPressed, so a subclass override of it also applies to the
     * toolbar button.
     */
    public void setToolbarTitle(String title) {
        backButton = findViewById(R.id.btnBack);
        titleText = findViewById(R.id.title);
        rightButton = findViewById(R.id.btnRight);
        rightButton.setVisibility(View.GONE);
        titleText.setText(title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
