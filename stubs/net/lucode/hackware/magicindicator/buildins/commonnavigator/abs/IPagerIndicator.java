// Stand-in for MagicIndicator 1.x (JitPack only): an indicator, told where the titles lie and
// which page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.RectF;

import java.util.List;

public interface IPagerIndicator {

    void onPageSelected(int position);

    void onPositionDataProvide(List<RectF> positions);
}
