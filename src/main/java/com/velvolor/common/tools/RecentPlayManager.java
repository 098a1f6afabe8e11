/*
 * Keeps the play history in the greenDAO table reached through MyApplication's session. add stores
 * a ring after removing older rows with the same ring id, and getAll reads the rows highest id
 * first and turns each one into a Music.
 */
package com.velvolor.common.tools;

import com.normelor.loveprint.MyApplication;
import com.normelor.loveprint.bean.response.RingLatelyPlayBean;
import com.normelor.loveprint.player.Music;
import com.normelor.loveprint.template.bean.RingLatelyPlayBeanDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The recently played ringtones (RingLatelyPlayBean table), newest first, one row per ring; each
 * play start is also the last play time.
 */
public class RecentPlayManager {
    private static final RecentPlayManager INSTANCE = new RecentPlayManager();

    public static RecentPlayManager getInstance() {
        return INSTANCE;
    }

    private RingLatelyPlayBeanDao dao() {
        return ((MyApplication) AppContextHolder.getContext()).getDaoSession().getRingLatelyPlayBeanDao();
    }

    public void add(RingLatelyPlayBean bean) {
        // Recorded for every bean, even one whose type is not 0 and which is therefore not stored.
        AppPrefs.setLastPlayTime(System.currentTimeMillis());
        if (bean.getType() != 0) {
            return;
        }
        RingLatelyPlayBeanDao dao = dao();
        dao.queryBuilder().where(RingLatelyPlayBeanDao.Properties.RingId.eq(bean.getRingId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // A null id lets the database give the new row a fresh key, so it sorts first by
        // descending Id. Note that the caller's bean is changed by this.
        bean.setId(null);
        dao.insert(bean);
    }

    public List<Music> getAll() {
        List<Music> list = new ArrayList<>();
        for (RingLatelyPlayBean bean : dao().queryBuilder().orderDesc(RingLatelyPlayBeanDao.Properties.Id).list()) {
            // A JSON round trip copies the fields whose names match between the bean and Music.
            list.add(JsonHelper.fromJson(JsonHelper.toJson(bean), Music.class));
        }
        return list;
    }
}
