/*
 * Keeps the game list screen's context and view, and writes a channel login's nickname and photo
 * into the stored login bean.
 */
package sdk.app.lib.module.gamelist.contract;

import android.content.Context;

import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.cache.UserInfoCache;

import sdk.app.core.common.util.AppUtils;

/** The game list screen's presenter: keeps the profile that a channel login brings. */
public class GameListPresenter {
    public final Context context;
    public final GameListView view;

    public GameListPresenter(Context context, GameListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Reads the stored login bean, overwrites only its nickname and photo, saves it back, and only
     * then re-inits the user info cache.
     */
    public void setPersonalData(String nickName, String photoUrl) {
        LoginBean bean = AppUtils.getLoginBean();
        bean.setNickName(nickName);
        bean.setPhotoUrl(photoUrl);
        AppUtils.saveLoginBean(bean);
        UserInfoCache.getInstance().initCache();
    }
}
