/*
 * Binds CancelledModel records to cancelled_list_item rows for a ListView, percent-encoding each
 * owner image path before loading it. getView reuses rows through a tagged holder, hides the
 * try-again button and the last row's separator, and loads either a 50 by 60 Picasso thumbnail or
 * an error drawable. The thumbnail's click handler passes the same encoded path to showImage,
 * which shows the image at full size in a dialog.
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class AdapterPendingList extends BaseAdapter {

    ArrayList<CancelledModel> cancelledRequestArrayList;
    Activity context;

    /**
     * Callers must pass an Activity, because showImage uses its layout inflater; the list is held
     * by reference.
     */
    public AdapterPendingList(Context context, ArrayList<CancelledModel> cancelledRequestArrayList){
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
        // Ids are row positions, not item identities.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder myViewHolder;
        // Recycled rows carry their holder as a tag, so lookups run once per inflated row.
        if (view == null){
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view=layoutInflater.inflate(R.layout.cancelled_list_item, viewGroup, false);
            myViewHolder = new AdapterPendingList.MyViewHolder(view);
            view.setTag(myViewHolder);
        }
        else {
            myViewHolder = (AdapterPendingList.MyViewHolder) view.getTag();
        }
        myViewHolder.tryAgain.setVisibility(View.GONE);
        myViewHolder.outletName.setText(cancelledRequestArrayList.get(i).getOutletName());
        myViewHolder.ownerName.setText(cancelledRequestArrayList.get(i).getOwnerName());
        myViewHolder.ownerMobile.setText(cancelledRequestArrayList.get(i).getContactNo());

        // A null path becomes empty, so it shows the error drawable.
        String imagePath = cancelledRequestArrayList.get(i).getOwnerImage();
        try {
            // Percent-encode special characters in the image url, keeping the scheme and path separators
            imagePath = imagePath == null ? "" : URLEncoder.encode(imagePath, "UTF-8").replace("+", "%20").replace("%3A%2F%2F","://").replace("%2F", "/");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // imagePath is never null at this point, because the null case was mapped to an empty
        // string above, so only the empty check decides.
        if (!imagePath.isEmpty() && imagePath != null ){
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
        // Logs the encoded form, not the value stored in the model.
        Log.d("IMAGE_LINK ", imagePath);



        // Only the last row hides its separator; other positions restore it on recycled rows.
        if (i == getCount()-1){
            myViewHolder.view.setVisibility(View.GONE);
        }else {
            myViewHolder.view.setVisibility(View.VISIBLE);
        }

        // A copy is needed because imagePath is reassigned above and the anonymous listener can
        // capture only an effectively final variable.
        final String finalImagePath = imagePath;
        myViewHolder.ownerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                showImage(finalImagePath);
            }
        });
        return view;
    }

    public void showImage(String imagePath){

        final android.app.AlertDialog.Builder  builder = new android.app.AlertDialog.Builder(context);

        LayoutInflater li = context.getLayoutInflater();
        View view = li.inflate(R.layout.custom_image_dialog, null);
        builder.setView(view);
        ImageView image = (ImageView)view.findViewById(R.id.retailerAllImage);
        // getView always passes a non-null, already encoded string here; an empty one shows the
        // error drawable.
        if (!imagePath.isEmpty() && imagePath != null ){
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
     * Caches one row's child views; view is the separator line.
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
