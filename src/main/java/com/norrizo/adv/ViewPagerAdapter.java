/*
 * Feeds a ViewPager with one ImageView per file in the given list, loaded by Glide and scaled to
 * fit; each page's view is also the key the pager tracks it by.
 */
package com.norrizo.adv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * One page per image file, each loaded with Glide.
 */
public class ViewPagerAdapter extends PagerAdapter {
    Context context;
    List<File> filesList;

    public ViewPagerAdapter(Context context, List<File> filesList) {
        this.context = context;
        this.filesList = filesList;
    }

    @Override
    public int getCount() {
        return filesList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches only its
        // own view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(filesList.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the ImageView added in instantiateItem, so removing it takes that page out of
        // the container.
        container.removeView((View) object);
    }
}
