/*
 * Binds a list of HomeMaterialBean to RecyclerView rows of item_material, one image per bean. The
 * list is kept as passed, so a caller that changes it must notify the adapter itself. The activity
 * supplies both the inflater and the resources that the drawable name is resolved against.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.normelor.loveprint.R;
import com.normelor.loveprint.bean.HomeMaterialBean;

import java.util.List;

/**
 * The home footer grid of materials (emotions and face photos); each shows the picture its
 * urlPath names among the app's drawables.
 */
public class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.MaterialHolder> {
    private final List<HomeMaterialBean> data;
    private final Activity activity;

    public static class MaterialHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        MaterialHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does not search the row again.
            image = itemView.findViewById(R.id.iv_material);
        }
    }

    public MaterialAdapter(List<HomeMaterialBean> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    @Override
    public MaterialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MaterialHolder(LayoutInflater.from(activity).inflate(R.layout.item_material, parent, false));
    }

    @Override
    public void onBindViewHolder(MaterialHolder holder, int position) {
        HomeMaterialBean bean = data.get(position);
        // The drawable name is resolved at bind time; getIdentifier returns 0 when the package has
        // no drawable of that name.
        holder.image.setImageResource(activity.getResources().getIdentifier(bean.getUrlPath(), "drawable",
                activity.getPackageName()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
