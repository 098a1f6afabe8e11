/*
 * The Gson target for one page of rings. Gson fills the fields from matching JSON keys, and a
 * missing key leaves ringTones null and more false.
 */
package com.normelor.loveprint.bean.response;

import com.normelor.loveprint.player.Music;

import java.util.List;

/**
 * One page of ringtones of a column (or of a search) from the ring server.
 */
public class RingColResResponse {
    private List<Music> ringTones;
    private boolean more;

    public List<Music> getRingTones() {
        return ringTones;
    }

    public boolean isMore() {
        return more;
    }
}
