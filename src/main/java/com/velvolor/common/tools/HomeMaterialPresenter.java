/*
 * loadData pushes three lists to the attached MainView in order: the four face-feature cards, the
 * two face photos, then the combined materials. Nothing is read from storage or the network here.
 * The cards come from resources, the photos are built inline, and the emotions come from
 * EmotionHelper's group 0.
 */
package com.velvolor.common.tools;

import android.content.Context;

import com.normelor.loveprint.R;
import com.normelor.loveprint.bean.FaceScanBean;
import com.normelor.loveprint.bean.HomeMaterialBean;
import com.normelor.loveprint.bean.response.EmotionBean;
import com.normelor.loveprint.mvp.view.fragment.MainView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads what the home page shows, all shipped with the app: the face-feature cards (1 younger
 * self, 2 emoji, 3 animal face, 4 background), the sample face photos, and the materials (the
 * emotions of group 0, then the face photos).
 */
public class HomeMaterialPresenter extends BasePresenter<MainView> {

    public HomeMaterialPresenter(Context context) {
        super(context);
    }

    public void loadData() {
        MainView view = getView();
        // Without an attached view nothing is built, so a call before attach or after detach does
        // nothing.
        if (view == null) {
            return;
        }
        // Copied into an ArrayList so the view gets a resizable list. Only the first card passes
        // separate original, effect and background images.
        view.showFaceScanList(new ArrayList<>(Arrays.asList(
                new FaceScanBean(R.string.home_card_rejuvenation, R.string.home_card_rejuvenation_desc, 1, 0,
                        R.drawable.home_card_rejuvenation_original, R.drawable.home_card_rejuvenation_effect,
                        R.drawable.home_card_rejuvenation_bg, 1),
                new FaceScanBean(R.string.home_card_emoji, R.string.home_card_emoji_desc, 2, R.drawable.home_card_emoji),
                new FaceScanBean(R.string.home_card_animal, R.string.home_card_animal_desc, 3, R.drawable.home_card_animal),
                new FaceScanBean(R.string.home_card_ps, R.string.home_card_ps_desc, 4, R.drawable.home_card_ps))));
        List<FacePhoto> photos = Arrays.asList(
                new FacePhoto("face_photo_1", "home_face_photo_1"),
                new FacePhoto("face_photo_2", "home_face_photo_2"));
        view.showFacePhotos(photos);
        List<HomeMaterialBean> materials = new ArrayList<>();
        for (EmotionBean emotion : EmotionHelper.getInstance().getEmotions(0)) {
            // The last argument is materials.size() taken before the add, so each item gets its
            // index in the combined list. With three emotions they get 0, 1 and 2, and the two
            // photos then get 3 and 4.
            materials.add(new HomeMaterialBean(1, emotion.getId(), emotion.getIcon(), materials.size()));
        }
        for (FacePhoto photo : photos) {
            // The first argument is 0 for photos and 1 for emotions; photos carry their drawable
            // name as the path.
            materials.add(new HomeMaterialBean(0, photo.getId(), photo.getPath(), materials.size()));
        }
        view.showMaterials(materials);
    }
}
