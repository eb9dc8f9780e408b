package cn.com.zennotor.client.module.wenzheng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.zennotor.client.R;
import cn.com.zennotor.client.app.BaseActivity;
import cn.com.zennotor.client.app.MyActivitymanager;
import cn.com.zennotor.client.model.news.NewsBean;
import cn.com.zennotor.client.module.yinsizhengce.XieyiDialog;
import cn.com.zennotor.client.services.InitService;
import cn.com.zennotor.client.utils.PageCtrl;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

/**
 * The launcher. On first run it asks for the privacy consent; then it starts the start-up sync,
 * shows the splashes the last sync stored (or the plain one) for their times, and opens the main screen,
 * followed by the news item a push handed over in the "bundle" extra.
 */
public class WelcomeActivityNew2 extends BaseActivity {

    private static final long DEFAULT_TIME = 2000;

    private ImageView welcome_iv;
    private final Handler handler = new Handler();
    private final Runnable toSecond = new Runnable() {
        @Override
        public void run() {
            // The second splash in its turn, when the sync stored one.
            if (TextUtils.isEmpty(spu.getWelcomeLoc())) {
                goMain();
            } else {
                showSplash(spu.getWelcomeLoc(), spu.getLinkLoc(), spu.getTimeSizeLoc(), toMain);
            }
        }
    };
    private final Runnable toMain = new Runnable() {
        @Override
        public void run() {
            goMain();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        welcome_iv = (ImageView) findViewById(R.id.welcome_iv);
        if (spu.getIsAgreeXieyi()) {
            start();
        } else {
            XieyiDialog dialog = new XieyiDialog(this, R.style.XieyiDialog);
            dialog.setCancelable(false);
            dialog.setOnClickKnowListener(new XieyiDialog.OnClickKnowListener() {
                @Override
                public void onNextClick() {
                    spu.setIsAgreeXieyi(true);
                    start();
                }

                @Override
                public void onCancelClick() {
                    // Without the consent the app closes.
                    finish();
                }
            });
            dialog.show();
        }
    }

    private void start() {
        // A desktop shortcut carries its own area: store it as the city switch stores a chosen
        // one, so the app opens on that area rather than the last one stored. It carries no county
        // list, so the county stored last is cleared (it went on naming the previous area).
        Intent shortcut = getIntent();
        if (shortcut.hasExtra("addressid")) {
            spu.setCurrentCounty(null);
            spu.setCurrentCountryPosition(0);
            spu.setCurrentCity(shortcut.getStringExtra("city"));
            spu.setCurrentCityId(shortcut.getStringExtra("cityid"));
            spu.setCurrentAddress(shortcut.getStringExtra("address"));
            spu.setCurrentAddressId(shortcut.getStringExtra("addressid"));
            spu.setIsLarge(shortcut.getStringExtra("islarge"));
        }
        Intent intent = new Intent(this, InitService.class);
        intent.setAction(InitService.InitAction);
        startService(intent);
        showSplash(spu.getWelcome(), spu.getLink(), spu.getTimeSize(), toSecond);
    }

    /**
     * Shows a stored splash for its time, then runs next; a tap on a splash with a link opens the
     * main screen and that address over it.
     */
    private void showSplash(String welcome, final String link, String timeSize, final Runnable next) {
        if (!TextUtils.isEmpty(welcome)) {
            Glide.with(this).load(welcome).into(welcome_iv);
        }
        welcome_iv.setOnClickListener(TextUtils.isEmpty(link) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(next);
                PageCtrl.start2MainActivity(WelcomeActivityNew2.this);
                PageCtrl.start2FuWuDetialActivity(WelcomeActivityNew2.this, link);
                finish();
            }
        });
        long time = TextUtils.isEmpty(timeSize) || !TextUtils.isDigitsOnly(timeSize) ? DEFAULT_TIME : Long.parseLong(timeSize);
        handler.postDelayed(next, time);
    }

    private void goMain() {
        PageCtrl.start2MainActivity(this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null && bundle.getBoolean("frompush")) {
            NewsBean bean = (NewsBean) bundle.getSerializable("bean");
            MyActivitymanager.pushActivity(this, bean, bean.getTid(), "push", bean.getRvalue());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(toSecond);
        handler.removeCallbacks(toMain);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
