/*
 * Toggles likes in the greenDAO table from MyApplication's session, looked up through the
 * presenter's context on each call. update deletes the existing row for the ring id, or inserts a
 * converted copy of the Music. getFavorite finds one row by ring id, and getAll converts the rows
 * back to Music, highest id first.
 */
package com.velvolor.common.tools;

import android.content.Context;

import com.normelor.loveprint.MyApplication;
import com.normelor.loveprint.player.Music;
import com.normelor.loveprint.template.bean.RingLikeBean;
import com.normelor.loveprint.template.bean.RingLikeBeanDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The liked ringtones (RingLikeBean table), newest first.
 */
public class RingFavoriteManager extends BasePresenter<Object> {

    public RingFavoriteManager(Context context) {
        super(context);
    }

    private RingLikeBeanDao dao() {
        return ((MyApplication) getContext().getApplicationContext()).getDaoSession().getRingLikeBeanDao();
    }

    /** Likes the ring, or unlikes it when it is liked already. A null music does nothing. */
    public void update(Music music) {
        if (music == null) {
            return;
        }
        // A null ring id finds nothing, so such music is always inserted and never removed.
        RingLikeBean liked = getFavorite(music.getRingId());
        if (liked != null) {
            dao().delete(liked);
        } else {
            RingLikeBean bean = JsonHelper.fromJson(JsonHelper.toJson(music), RingLikeBean.class);
            // Cleared so the insert gets a fresh key rather than any id copied over in the JSON.
            bean.setId(null);
            bean.setAlbum("ALBUM_LIKE");
            dao().insert(bean);
        }
    }

    public RingLikeBean getFavorite(String ringId) {
        if (ringId == null) {
            return null;
        }
        // limit(1) keeps unique from failing when several rows share the ring id.
        return dao().queryBuilder().where(RingLikeBeanDao.Properties.RingId.eq(ringId)).limit(1).unique();
    }

    public List<Music> getAll() {
        List<Music> list = new ArrayList<>();
        for (RingLikeBean bean : dao().queryBuilder().orderDesc(RingLikeBeanDao.Properties.Id).list()) {
            list.add(JsonHelper.fromJson(JsonHelper.toJson(bean), Music.class));
        }
        return list;
    }
}
