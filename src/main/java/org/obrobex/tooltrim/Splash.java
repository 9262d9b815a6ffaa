/*
 * A splash screen that plays an animation, applies the saved language, and after a five-second
 * countdown shows an ad and then opens MainActivity. The time left is kept in remainingMillis:
 * onPause stops the timer and onResume restarts it from that value, so time spent paused does not
 * count. Back is ignored while the splash is showing.
 */
package org.obrobex.tooltrim;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.varako.convert.R;

import java.util.Locale;

import org.obrobex.tooltrim.Activity.BaseTitleActivity;
import org.obrobex.tooltrim.Activity.MainActivity;
import org.obrobex.tooltrim.ffmpeg.LanguagePrefs;
import app.core.callback.AdCallback;

public class Splash extends BaseTitleActivity {
    String[] languageCodes,languageNames;
    String savedLanguage;
    ImageView splashImage;
    CountDownTimer timer;
    /**
     * Milliseconds left in the countdown. Each tick takes off 1000 and onFinish sets it to 0, so a
     * later onResume starts no new timer.
     */
    long remainingMillis = 5000;

    private void startTimer(){
        // The previous timer is cancelled so that two countdowns can never both call openMain.
        if(timer!=null){
            timer.cancel();
        }

        // Starts from what is left: paused after two ticks, this is a 3000 ms timer.
        timer = new CountDownTimer(remainingMillis,1000){

            @Override
            public void onTick(long l) {
                remainingMillis = remainingMillis - 1000;

            }

            @Override
            public void onFinish() {
                // A late timer can skip its last tick; the countdown is used up all the same.
                remainingMillis = 0;
                openMain();

            }
        }.start();

    }

    /**
     * The name and code arrays are paired by index. When the saved name matches no entry, index 0
     * is used, which means the first code.
     */
    private int findLanguageIndex(){
        for(int index=0;index<languageNames.length;index++){

            if(savedLanguage.equals(languageNames[index])){
                return index;
            }
        }
        return 0;
    }

    private void applyLocale(){
        // An empty saved language leaves the device locale in place.
        if(!savedLanguage.isEmpty()) {
            int index = findLanguageIndex();
            Configuration config = new Configuration();
            config.setLocale(new Locale(languageCodes[index]));

            // The layout is already inflated by now, so only resources loaded after this point use
            // the new locale.
            getResources().updateConfiguration(config, null);
        }
    }

    private void openMain() {
        // MainActivity opens only from the ad callback, whatever shown is. finish() keeps the
        // splash off the back stack.
        app.showAd(new AdCallback(){

            @Override
            public void onDismissed(boolean shown) {
                Intent intent = new Intent(Splash.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        splashImage = findViewById(R.id.splash);

        Animation myanim = AnimationUtils.loadAnimation (this, R.anim.mytrainsison);
        splashImage.startAnimation(myanim);
        languageCodes = getResources().getStringArray(R.array.language_codes);
        languageNames = getResources().getStringArray(R.array.languages);
        savedLanguage = LanguagePrefs.getLanguage(this);

        applyLocale();
    }

    // Back is ignored while the splash screen is shown
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onPause() {
        // The cancel leaves remainingMillis at its last value for onResume.
        timer.cancel();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume after the countdown has ended, for example once the ad is showing, does not
        // start another timer.
        if(remainingMillis>0){
            startTimer();
        }
    }



}
