/*
 * Binds CancelledModel records to cancelled_list_item rows for a ListView, filling outlet name,
 * owner name, contact number and a 50 by 60 owner thumbnail loaded with Picasso. Rows are recycled
 * through a tagged view holder, and the try-again button is hidden on every bind. Unlike the other
 * list adapters, it leaves the separator's visibility alone, so each row keeps the layout's
 * setting. Tapping the thumbnail opens showImage, a dialog with the full-size image or an error
 * drawable.
 */
package com.example.yasinhosain.paywellaccountopening.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

public class AdapterSuccessfulList extends BaseAdapter {

    ArrayList<CancelledModel> cancelledRequestArrayList;
    Activity context;

    /**
     * The context must be an Activity, or the cast fails; showImage relies on its layout inflater.
     * The list is kept by reference, not copied.
     */
    public AdapterSuccessfulList(Context context, ArrayList<CancelledModel> cancelledRequestArrayList){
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
        // Ids are positions, so they move when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder myViewHolder;
        // Without a recycled row, a new one is inflated and its holder tagged; otherwise the
        // tagged holder is reused.
        if (view == null){
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view=layoutInflater.inflate(R.layout.cancelled_list_item, viewGroup, false);
            myViewHolder = new AdapterSuccessfulList.MyViewHolder(view);
            view.setTag(myViewHolder);
        }
        else {
            myViewHolder = (AdapterSuccessfulList.MyViewHolder) view.getTag();
        }
        // Set on every bind because recycled rows keep whatever visibility they last had.
        myViewHolder.tryAgain.setVisibility(View.GONE);
        myViewHolder.outletName.setText(cancelledRequestArrayList.get(i).getOutletName());
        myViewHolder.ownerName.setText(cancelledRequestArrayList.get(i).getOwnerName());
        myViewHolder.ownerMobile.setText(cancelledRequestArrayList.get(i).getContactNo());

        final String imagePath = cancelledRequestArrayList.get(i).getOwnerImage();
        // Null and empty paths both fall back to the error drawable, through separate branches.
        if (imagePath != null) {
            if (!imagePath.isEmpty() ){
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

        }else {
            Picasso.with(myViewHolder.ownerImage.getContext())
                    .load(R.drawable.error)
                    .resize(50, 60)
                    .into(myViewHolder.ownerImage);
        }

        // Replaced on each bind, so the click opens the current item's image captured in the final
        // imagePath.
        myViewHolder.ownerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                showImage(imagePath);
            }
        });
        return view;
    }

    public void showImage(String imagePath){
        // The dialog shows the image without resizing, unlike the 50 by 60 thumbnail in the row.
        final android.app.AlertDialog.Builder  builder = new android.app.AlertDialog.Builder(context);

        LayoutInflater li = context.getLayoutInflater();
        View view = li.inflate(R.layout.custom_image_dialog, null);
        builder.setView(view);
        ImageView image = (ImageView)view.findViewById(R.id.retailerAllImage);
        if (imagePath != null && !imagePath.isEmpty() ){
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
     * Caches one row's child views so recycled rows skip findViewById; view is the separator.
     */
    private class MyViewHolder{
        TextView outletName;
        TextView ownerName;
        ImageView ownerImage;
        TextView ownerMobile;
        View view;
        Button tryAgain;

        public MyViewHolder(View myV){
            outletName=(TextView)myV.findViewById(R.id.etOutletNameCancelled);
            ownerName=(TextView)myV.findViewById(R.id.etOwnerNameCancelled);
            ownerImage=(ImageView) myV.findViewById(R.id.ivOwnerImage);
            ownerMobile=(TextView) myV.findViewById(R.id.etContactNumCancelled);
            view=myV.findViewById(R.id.separator);
            tryAgain=(Button) myV.findViewById(R.id.btnTryAgain);
        }
    }
}
