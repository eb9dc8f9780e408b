/*
 * Declares a single-method callback that hands a FocusUserDetailBean entity to its implementer.
 */
package cn.com.zennotor.client.module.subscribe;

import cn.com.zennotor.client.model.subscribe.FocusUserDetailBean;

public interface RefreshSubScribeListListener {
    void refresh(FocusUserDetailBean entity);
}
