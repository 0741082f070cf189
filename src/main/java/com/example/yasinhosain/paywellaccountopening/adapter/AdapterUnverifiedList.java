/*
 * Binds CancelledModel records to cancelled_list_item rows for a ListView. Unlike the other list
 * adapters, it leaves the row's try-again button as the layout sets it and gives that button press
 * feedback. getView reuses rows through a tagged holder, fills outlet name, owner name, contact
 * number and a 50 by 60 Picasso thumbnail, and hides the separator under the last row. Tapping the
 * thumbnail opens showImage's full-size dialog, while tapping try-again dims the button and starts
 * a thread that restores it after a short sleep. Nothing else happens on that click in this file.
 */
package com.example.yasinhosain.paywellaccountopening.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yasinhosain.paywellaccountopening.R;
import com.example.yasinhosain.paywellaccountopening.model.CancelledModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterUnverifiedList extends BaseAdapter {

    ArrayList<CancelledModel> cancelledRequestArrayList;
    Activity context;

    /**
     * Callers must pass an Activity, because showImage uses its layout inflater; the list is held
     * by reference.
     */
    public AdapterUnverifiedList(Context context, ArrayList<CancelledModel> cancelledRequestArrayList){
        this.context = (Activity)context;
        this.cancelledRequestArrayList = cancelledRequestArrayList;
    }
    @Override
    public int getCount() {
        return cancelledRequestArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return cancelledRequestArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they shift when items are added or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Final so the try-again listener and the thread it starts can reach this row's holder.
        final MyViewHolder myViewHolder;
        // A null view means a fresh row is inflated and its holder stored as the tag; otherwise
        // that holder is reused.
        if (view == null){
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view=layoutInflater.inflate(R.layout.cancelled_list_item, viewGroup, false);
            myViewHolder = new AdapterUnverifiedList.MyViewHolder(view);
            view.setTag(myViewHolder);
        }
        else {
            myViewHolder = (AdapterUnverifiedList.MyViewHolder) view.getTag();
        }
        myViewHolder.outletName.setText(cancelledRequestArrayList.get(i).getOutletName());
        myViewHolder.ownerName.setText(cancelledRequestArrayList.get(i).getOwnerName());
        myViewHolder.ownerMobile.setText(cancelledRequestArrayList.get(i).getContactNo());
        final String imagePath = cancelledRequestArrayList.get(i).getOwnerImage();
        // A null or empty path shows the error drawable instead of a network image.
        if (imagePath != null && !imagePath.isEmpty()){
            Picasso.with(myViewHolder.ownerImage.getContext())
                    .load(imagePath)
                    .resize(50, 60)
                    .into(myViewHolder.ownerImage);
        }else {
            Picasso.with(myViewHolder.ownerImage.getContext())
                    .load(R.drawable.error)
                    .resize(50, 60)
                    .into(myViewHolder.ownerImage);
        }
        Log.d("IMAGE_LINK ", String.valueOf(imagePath));

        // The separator is hidden only under the last row, and restored when a recycled row lands
        // elsewhere.
        if (i == getCount()-1){
            myViewHolder.view.setVisibility(View.GONE);
        }else {
            myViewHolder.view.setVisibility(View.VISIBLE);
        }
        // Replaced on each bind, so a recycled row opens the image of its current item.
        myViewHolder.ownerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                showImage(imagePath);
            }
        });
        // Also re-set on each bind; the click reads only the holder, never the row's item.
        myViewHolder.tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dim the button briefly as press feedback
                myViewHolder.tryAgain.setAlpha(0.8f);
                // A single field holds the latest thread; each thread ends only itself.
                myThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // After 50 ms the alpha is restored on the UI thread.
                            Thread.sleep(50);
                            myViewHolder.tryAgain.post(new Runnable() {
                                @Override
                                public void run() {
                                    myViewHolder.tryAgain.setAlpha(1.0f);
                                }
                            });
                            Thread.currentThread().interrupt();
                        }catch (InterruptedException e){
                            // If the sleep is interrupted, the post is skipped and the button
                            // keeps the dimmed alpha.
                            e.printStackTrace();
                        }
                    }
                });
                myThread.start();
            }
        });
        return view;
    }

    private Thread myThread;
    public void showImage(String imagePath){
        // Each call builds a new dialog from the Activity context given to the constructor.
        final android.app.AlertDialog.Builder  builder = new android.app.AlertDialog.Builder(context);

        LayoutInflater li = context.getLayoutInflater();
        View view = li.inflate(R.layout.custom_image_dialog, null);
        builder.setView(view);
        ImageView image = (ImageView)view.findViewById(R.id.retailerAllImage);
        // The image loads without resizing here, unlike the row thumbnail.
        if (imagePath != null && !imagePath.isEmpty()){
            Picasso.with(image.getContext())
                    .load(imagePath)
                    .into(image);
        }else {
            Picasso.with(image.getContext())
                    .load(R.drawable.error)
                    .into(image);
        }
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                builder.create().hide();
            }
        });
        builder.create().show();

    }

    /**
     * Caches one row's child views, including the try-again button and the separator kept in view.
     */
    private class MyViewHolder{
        TextView outletName;
        TextView ownerName;
        ImageView ownerImage;
        TextView ownerMobile;
        Button tryAgain;
        View view;

        public MyViewHolder(View myV){
            outletName=(TextView)myV.findViewById(R.id.etOutletNameCancelled);
            ownerName=(TextView)myV.findViewById(R.id.etOwnerNameCancelled);
            ownerImage=(ImageView) myV.findViewById(R.id.ivOwnerImage);
            ownerMobile=(TextView) myV.findViewById(R.id.etContactNumCancelled);
            tryAgain = (Button) myV.findViewById(R.id.btnTryAgain);
            view=myV.findViewById(R.id.separator);

        }
    }
}
