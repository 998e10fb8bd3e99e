/*
 * Shows a list of image files as thumbnails loaded with Glide. Tapping one opens a dialog whose
 * ViewPager pages through the same filesList, starting at the tapped image, with a separate
 * ImageView also loaded with that image. The dialog's only button, "OK!", dismisses it.
 */
package com.norrizo.adv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class ReceiptImageCaptureAdapter extends RecyclerView.Adapter<ReceiptImageCaptureAdapter.ViewHolder> {
    List<File> filesList;
    Context context;
    public ReceiptImageCaptureAdapter(List<File> filesList, Context context){
        this.filesList = filesList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.photograph_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(filesList.get(position)).into(holder.photograph);
        // A new listener is set on every bind, replacing the one left from the row's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                final AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
                View alertdialogView = LayoutInflater.from(context).inflate(R.layout.full_view_pager_image,null,false);
                final ImageView photograph = alertdialogView.findViewById(R.id.dialog_imageview);
                final ViewPager viewPager = alertdialogView.findViewById(R.id.viewpager);
                ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(context,filesList);
                viewPager.setAdapter(viewPagerAdapter);
                // The position is read at tap time rather than captured at bind time, so it
                // follows items that moved since the row was bound.
                viewPager.setCurrentItem(holder.getAdapterPosition());
                Glide.with(context).load(filesList.get(holder.getAdapterPosition())).into(photograph);
                alertbox.setView(alertdialogView);
                alertbox.setPositiveButton("OK!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertbox.create().show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception, so onBindViewHolder is never
        // called.
        return (filesList != null) ? filesList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView photograph;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            photograph = itemView.findViewById(R.id.photographs);

        }
    }
}
