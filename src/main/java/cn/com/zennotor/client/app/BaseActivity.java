/*
 * Base screen for the app: on create it drops the window title, keeps the context and the SPUtil
 * instance, and registers on the default EventBus so that a DayNightEvent reapplies brightness. On
 * resume and pause it reports to BfdAgent unless setNeedbfdresume(false) was called.
 */
package cn.com.zennotor.client.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import cn.com.zennotor.client.model.event.DayNightEvent;
import cn.com.zennotor.client.utils.SPUtil;

import com.brarizo.mobile.BfdAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    protected SPUtil spu;

    /**
     * Takes effect from the next onResume or onPause; the default is true.
     */
    public void setNeedbfdresume(boolean needbfdresume) {
        this.needbfdresume = needbfdresume;
    }

    private boolean needbfdresume=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*取消标题栏*/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext=this;
        spu = SPUtil.getInstance();
        // ToolBarActivity.onDestroy holds the matching unregister.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(DayNightEvent event) {
        event.ismFlagSelectNight();
        // Brightness follows the stored night flag, not the event's value.
        spu.changeAppBrightness(this, spu.getIsNight());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needbfdresume){
            BfdAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (needbfdresume){
            BfdAgent.onPause(this);
        }
    }
}
