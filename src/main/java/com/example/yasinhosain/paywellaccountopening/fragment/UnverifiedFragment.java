/*
 * Shows the retailers still awaiting verification for the sales officer whose code is stored in
 * shared preferences, and opens a retailer's missing details on tap. getStatus is called from
 * onCreate. Its callback fills mListView through CustomAdapter or shows a message in mTextView, so
 * onCreateView must have created those views before the response is handled. Tapping a row stores
 * the retailer id in the static retailerId and fetches that retailer's missing data. That data
 * goes into MissingInfoActivity.RESPONSE_DETAILS before the activity is started.
 */
package com.example.yasinhosain.paywellaccountopening.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yasinhosain.paywellaccountopening.R;
import com.example.yasinhosain.paywellaccountopening.activity.MissingInfoActivity;
import com.example.yasinhosain.paywellaccountopening.network.ConnApi;
import com.example.yasinhosain.paywellaccountopening.network.MyNetwork;
import com.example.yasinhosain.paywellaccountopening.pojo.MissingDataPojo;
import com.example.yasinhosain.paywellaccountopening.pojo.UnverifiedFieldsPojo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnverifiedFragment extends Fragment {
    private View mView;
    private ListView mListView;
    private TextView mTextView;
    /**
     * Public and static, so the id of the last tapped retailer stays readable from other classes
     * after this fragment is gone.
     */
    public static String retailerId;
    private CustomAdapter mCustomAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_unverified, container, false);
        mListView = mView.findViewById(R.id.listView);
        mTextView = mView.findViewById(R.id.textView);

        return mView;
    }

    private void getStatus() {
        SharedPreferences prefs = getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // The sales code falls back to "-1" when nothing is stored, and that value is still sent to
        // the server.
        String salesCode = prefs.getString("salesCode", "-1");
        // The dialog is indeterminate, and both callbacks dismiss it first, whatever the outcome.
        final ProgressDialog mProgressDialog = ProgressDialog.show(getContext(), "", getString(R.string.loading_msg), true);
        ConnApi mConnApi = MyNetwork.getSalesOfficerRetrofit().create(ConnApi.class);
        Call<UnverifiedFieldsPojo> mUnverifiedFieldsPojoCall = mConnApi.getUnverifiedUser(salesCode);
        mUnverifiedFieldsPojoCall.enqueue(new Callback<UnverifiedFieldsPojo>() {
            @Override
            public void onResponse(Call<UnverifiedFieldsPojo> call, final Response<UnverifiedFieldsPojo> response) {
                mProgressDialog.dismiss();
                // The catch covers any exception while reading the response. For example, an HTTP
                // error leaves response.body() null, the status call throws, and the generic
                // unable-to-handle message is shown instead of a crash.
                try {
                    // Only a body status of 200 fills the list; any other status shows the
                    // server's message text in mTextView.
                    if (response.body().getStatus().equals(200)) {

                        mCustomAdapter = new CustomAdapter(response.body().getData(), getContext());
                        mListView.setAdapter(mCustomAdapter);
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The adapter was built from this same data list, so the clicked
                                // position indexes the matching retailer.
                                retailerId = response.body().getData().get(position).getId();
                                getMissingData(retailerId);
                            }
                        });

                    } else {
                        mTextView.setText(response.body().getMessage());
                        mTextView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception E) {
                    mTextView.setText(R.string.unable_handle_situation);
                    mTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<UnverifiedFieldsPojo> call, Throwable t) {
                mProgressDialog.dismiss();
                mTextView.setText(R.string.unable_handle_situation);
                mTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fetches the missing fields for one retailer id. On status 200 it stores them in the static
     * RESPONSE_DETAILS field before startActivity, so the data is in place when
     * MissingInfoActivity is launched. Other statuses and errors reuse mTextView as getStatus
     * does.
     */
    private void getMissingData(String id) {
        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), "", getString(R.string.loading_msg), true);
        ConnApi api = MyNetwork.getSalesOfficerRetrofit().create(ConnApi.class);
        Call<MissingDataPojo> missingDataPojoCall = api.getMissingData(id);
        missingDataPojoCall.enqueue(new Callback<MissingDataPojo>() {
            @Override
            public void onResponse(Call<MissingDataPojo> call, Response<MissingDataPojo> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus().equals(200)) {
                        MissingInfoActivity.RESPONSE_DETAILS = response.body().getData();
                        startActivity(new Intent(getContext(), MissingInfoActivity.class));
                    } else {
                        mTextView.setText(response.body().getMessage());
                        mTextView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception E) {
                    mTextView.setText(R.string.unable_handle_situation);
                    mTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<MissingDataPojo> call, Throwable t) {
                progressDialog.dismiss();
                mTextView.setText(R.string.unable_handle_situation);
                mTextView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Binds each unverified retailer to a row showing owner name, mobile number and retailer type.
     * getItem and getItemId both return the position itself rather than the record.
     */
    private class CustomAdapter extends BaseAdapter {

        private List<UnverifiedFieldsPojo.Datum> mData;
        public Context context;

        private CustomAdapter(List<UnverifiedFieldsPojo.Datum> data, Context context) {
            mData = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is offered. Its three TextViews are
            // cached in a ViewHolder stored as the view's tag, so recycled rows skip the lookups
            // and only rebind text.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.dialog_unverified_list, null, false);
                holder = new ViewHolder();

                holder.mMerchantName = convertView.findViewById(R.id.merchant_name);
                holder.mMerchantPhnNo = convertView.findViewById(R.id.merchant_phn);
                holder.mMerchantType = convertView.findViewById(R.id.merchant_type);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mMerchantName.setText(mData.get(position).getOwnerName());
            holder.mMerchantPhnNo.setText(mData.get(position).getMobileNumber());
            holder.mMerchantType.setText(mData.get(position).getRetailerType());
            return convertView;
        }

        private class ViewHolder {
            TextView mMerchantName, mMerchantPhnNo, mMerchantType;
        }
    }
}
