/*
 * Binds a list of CancelledModel records to rows of the cancelled_list_item layout for a ListView,
 * showing outlet name, owner name, contact number and an owner thumbnail. getView reuses recycled
 * rows through a tagged view holder, hides each row's try-again button and hides the separator
 * under the last row. Tapping the thumbnail calls showImage, which opens a dialog with the same
 * image at full size, or an error drawable when the path is null or empty.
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

public class AdapterCancelledList extends BaseAdapter {

    ArrayList<CancelledModel> cancelledRequestArrayList;
    Activity context;

    /**
     * The context must be an Activity, since the cast fails otherwise and showImage needs its
     * layout inflater. The list is kept by reference, so later changes show after
     * notifyDataSetChanged.
     */
    public AdapterCancelledList(Context context, ArrayList<CancelledModel> cancelledRequestArrayList){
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
        // Ids are row positions, so they shift when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder myViewHolder;
        // A null view means no recycled row is available; otherwise the holder tagged at creation
        // is reused, which avoids repeated findViewById lookups.
        if (view == null){
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view=layoutInflater.inflate(R.layout.cancelled_list_item, viewGroup, false);
            myViewHolder = new AdapterCancelledList.MyViewHolder(view);
            view.setTag(myViewHolder);
        }
        else {
            myViewHolder = (AdapterCancelledList.MyViewHolder) view.getTag();
        }
        myViewHolder.tryAgain.setVisibility(View.GONE);
        myViewHolder.outletName.setText(cancelledRequestArrayList.get(i).getOutletName());
        myViewHolder.ownerName.setText(cancelledRequestArrayList.get(i).getOwnerName());
        myViewHolder.ownerMobile.setText(cancelledRequestArrayList.get(i).getContactNo());

        final String imagePath = cancelledRequestArrayList.get(i).getOwnerImage();
        // A null or empty path shows the error drawable.
        if (imagePath != null && !imagePath.isEmpty()){
        // Thumbnails are decoded at 50 by 60 pixels; the dialog loads the same image without
        // resizing.
        Picasso.with(myViewHolder.ownerImage.getContext())
                .load(cancelledRequestArrayList.get(i).getOwnerImage())
                .resize(50, 60)
                .into(myViewHolder.ownerImage);
        }else {
            Picasso.with(myViewHolder.ownerImage.getContext())
                    .load(R.drawable.error)
                    .resize(50, 60)
                    .into(myViewHolder.ownerImage);
        }
        Log.d("IMAGE_LINK ", String.valueOf(imagePath));



        // The separator is hidden only under the last row; the else branch restores it when a
        // recycled last row is reused at another position.
        if (i == getCount()-1){
            myViewHolder.view.setVisibility(View.GONE);
        }else {
            myViewHolder.view.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind, so a recycled row opens the image of its current
        // item, captured in the final imagePath.
        myViewHolder.ownerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                showImage(imagePath);
            }
        });
        return view;
    }

    public void showImage(String imagePath){
        final android.app.AlertDialog.Builder  builder = new android.app.AlertDialog.Builder(context);

        LayoutInflater li = context.getLayoutInflater();
        // Inflated with a null parent because the dialog, not a list, becomes its container.
        View view = li.inflate(R.layout.custom_image_dialog, null);
        builder.setView(view);
        ImageView image = (ImageView)view.findViewById(R.id.retailerAllImage);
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
     * Caches the child views of one row; view is the separator below it.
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
