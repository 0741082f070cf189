/*
 * Shows account-opening records filtered by status and date range. The user picks a status from a
 * spinner and a from/to date through two date pickers. Each picked date is stored both as display
 * text and as a yyyy-MM-dd string. Pressing the button sends the status code, the stored user id
 * and both date strings through Retrofit. The response rows then refill one shared list, and the
 * ListView gets an adapter chosen by the response's type field. All four list adapters wrap that
 * same statusArrayList.
 */
package com.example.yasinhosain.paywellaccountopening.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yasinhosain.paywellaccountopening.R;
import com.example.yasinhosain.paywellaccountopening.adapter.AdapterCancelledList;
import com.example.yasinhosain.paywellaccountopening.adapter.AdapterPendingList;
import com.example.yasinhosain.paywellaccountopening.adapter.AdapterSuccessfulList;
import com.example.yasinhosain.paywellaccountopening.adapter.AdapterUnverifiedList;
import com.example.yasinhosain.paywellaccountopening.model.CancelledModel;
import com.example.yasinhosain.paywellaccountopening.network.ConnApi;
import com.example.yasinhosain.paywellaccountopening.network.MyNetwork;
import com.example.yasinhosain.paywellaccountopening.pojo.GetMultipleResponsePojo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentStatus extends Fragment {

    private Spinner statusSpinner;
    private TextView fromDateTV;
    private TextView toDateTV;
    private Button tryAgainButton;

    private ArrayAdapter<String> statusAdapter;
    private ArrayList<String> statusList;

    private ListView statusListView;

    private AdapterSuccessfulList adapterSuccessfulList;
    /**
     * The one backing list shared by every adapter below. It is cleared and refilled on each
     * response, so whichever adapter is attached shows the latest rows.
     */
    private ArrayList<CancelledModel> statusArrayList;
    private AdapterUnverifiedList adapterUnverifiedList;
    private AdapterPendingList adapterPendingList;
    private AdapterCancelledList adapterCancelledList;
    /**
     * Hold the last picked dates and start at the current moment. The date listeners update only
     * year, month and day, so time of day stays as it was at creation.
     */
    Calendar fromCalendar = Calendar.getInstance();
    Calendar toCalendar = Calendar.getInstance();
    /**
     * The yyyy-MM-dd values sent to the server. Only the date listeners change them, so a request
     * made before picking sends the initial values unchanged.
     */
    private String fromDateString = new String();
    private String toDateString = new String();

    /**
     * Opened in onCreate and read in getStatus for the "userIdKey" entry.
     */
    SharedPreferences sharedPreferences;

    public FragmentStatus() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened here, before any view exists, so getStatus can read the user id whenever the
        // button is pressed.
        sharedPreferences = getContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragmant_status, container, false);
        statusSpinner = view.findViewById(R.id.statusSpinner);
        fromDateTV = view.findViewById(R.id.tvFromDate);
        toDateTV = view.findViewById(R.id.tvToDate);
        tryAgainButton = view.findViewById(R.id.btnGetData);

        // These labels must match the cases in getStatusNum exactly, since the request code is
        // looked up by the label text.
        statusList = new ArrayList<>();
        statusList.add("Successful");
        statusList.add("Pending");
        statusList.add("Cancelled");
        statusAdapter = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_item, statusList);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);
        statusListView = view.findViewById(R.id.cancelledLV);
        statusArrayList = new ArrayList<>();
        adapterUnverifiedList = new AdapterUnverifiedList(getActivity(),statusArrayList);
        adapterSuccessfulList = new AdapterSuccessfulList(getActivity(),statusArrayList);
        adapterPendingList = new AdapterPendingList(getContext(),statusArrayList);
        adapterCancelledList = new AdapterCancelledList(getContext(), statusArrayList);

        // Each setAdapter replaces the previous one, so the list starts with adapterCancelledList.
        // Because all four wrap statusArrayList, the starting rows are the same whichever one is
        // attached.
        statusListView.setAdapter(adapterUnverifiedList);
        statusListView.setAdapter(adapterSuccessfulList);
        statusListView.setAdapter(adapterPendingList);
        statusListView.setAdapter(adapterCancelledList);

        //  date picker
        final DatePickerDialog fromDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker and Calendar both count months from zero, so the month passes
                // straight through without adjustment.
                fromCalendar.set(year, month, dayOfMonth);
                // Display text uses the device's default locale, so month abbreviations follow the
                // device language.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
                fromDateTV.setText(dateFormat.format(fromCalendar.getTime()));
                // The server string is pinned to Locale.US so its digits and separators stay the
                // same on any device locale.
                SimpleDateFormat dateFormatForServer = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                fromDateString = dateFormatForServer.format(fromCalendar.getTime());
            }
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        fromDateTV.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The cap is recomputed on each open, so a picker left open across midnight still
                // allows the new day next time.
                fromDatePickerDialog.getDatePicker().setMaxDate(endOfToday());
                fromDatePickerDialog.show();
            }
        });

        final DatePickerDialog toDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                toCalendar.set(year, month, dayOfMonth);
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
                toDateTV.setText(dateFormat.format(toCalendar.getTime()));
                SimpleDateFormat dateFormatForServer = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                toDateString = dateFormatForServer.format(toCalendar.getTime());
            }
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        toDateTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                toDatePickerDialog.getDatePicker().setMaxDate(endOfToday());
                toDatePickerDialog.show();
            }
        });

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getStatus();
            }
        });

        return view;

    }

    private void getStatus() {
        // The spinner holds Strings, so toString yields the label that getStatusNum maps to a
        // code.
        String selectedStatus = statusSpinner.getSelectedItem().toString();

        // Only the label "Unverified" maps to 1; that status gets a toast and no request.
        if (1 == getStatusNum(selectedStatus)) {
            Toast.makeText(getActivity(), "Service not available", Toast.LENGTH_SHORT).show();

        } else {
            // If the stored value does not parse as an int, userId stays -1, the error toast
            // shows, and the request still goes out with -1.
            int userId = -1;
            try {
                userId = Integer.parseInt(sharedPreferences.getString("userIdKey", "-1"));
            } catch (Exception e) {
                Log.d("Formation_Error", e.toString());
                Toast.makeText(getContext(), "Something wrong in number formation!!!!!", Toast.LENGTH_LONG).show();
            }

            // Shown before the call and dismissed in the finally block of both callbacks, so every
            // outcome closes it.
            final ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.show();

            // For example, "Cancelled" sends code 2 with the two date strings. Retrofit on Android
            // runs these callbacks on the main thread, so they may touch the views directly.
            MyNetwork.getApiPayWell().create(ConnApi.class).getStatusResponse(getStatusNum(selectedStatus), userId, fromDateString, toDateString).enqueue(new Callback<GetMultipleResponsePojo>() {
                @Override
                public void onResponse(Call<GetMultipleResponsePojo> call, Response<GetMultipleResponsePojo> response) {
                    try {
                        // Cleared first, so a response that fails to parse leaves an empty list
                        // rather than the previous rows.
                        statusArrayList.clear();
                        // A null body (for example on an HTTP error) throws here and is caught
                        // below, which shows an error message.
                        Log.d("S_RESP", response.body().getStatus().toString());

                        GetMultipleResponsePojo success = response.body();
                        if (response.isSuccessful()) {
                            // Each retailer becomes one row built from outlet name, owner name,
                            // owner image and mobile number.
                            for (GetMultipleResponsePojo.RetailerInfo retailerInfo : response.body().getRetailerInfo()) {
                                statusArrayList.add(new CancelledModel(retailerInfo.getOutletName(), retailerInfo.getOwnerName(), retailerInfo.getOwnerImg(), retailerInfo.getMobileNumber()));
                            }

                            // The response's own type picks the adapter, using the same codes as
                            // getStatusNum: 3 successful, 1 unverified, 0 pending, 2 cancelled. A
                            // non-numeric type throws NumberFormatException into the catch below.
                            // Any other number shows "Data not found" but leaves the filled rows
                            // under the current adapter.
                            if (Integer.parseInt(success.getType()) == 3) {
                                // A new adapter replaces the field on each response, wrapping the
                                // same shared list.
                                adapterSuccessfulList = new AdapterSuccessfulList(getActivity(), statusArrayList);
                                adapterSuccessfulList.notifyDataSetChanged();
                                statusListView.setAdapter(adapterSuccessfulList);

                            } else if (Integer.parseInt(success.getType()) == 1){
                                adapterUnverifiedList = new AdapterUnverifiedList(getContext(), statusArrayList);
                                adapterUnverifiedList.notifyDataSetChanged();
                                statusListView.setAdapter(adapterUnverifiedList);

                            } else if (Integer.parseInt(success.getType()) == 0){
                                adapterPendingList = new AdapterPendingList(getContext(), statusArrayList);
                                adapterPendingList.notifyDataSetChanged();
                                statusListView.setAdapter(adapterPendingList);

                            } else if (Integer.parseInt(success.getType()) == 2) {
                                adapterCancelledList = new AdapterCancelledList(getContext(), statusArrayList);
                                adapterCancelledList.notifyDataSetChanged();
                                statusListView.setAdapter(adapterCancelledList);
                            } else {
                                Toast.makeText(getContext(), "Data not found", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // getContext is null once the fragment is detached, for example if the
                        // user leaves before the reply arrives. The toast is then skipped.
                        if (getContext() != null)
                            Toast.makeText(getContext(), "Network error!!!", Toast.LENGTH_LONG).show();
                    } finally {
                        // In finally so the list shows what it holds and the progress dialog closes
                        // even when parsing throws.
                        ((BaseAdapter) statusListView.getAdapter()).notifyDataSetChanged();
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<GetMultipleResponsePojo> call, Throwable t) {
                    // The toast sits inside try so that an exception from it, such as a null
                    // context after detaching, still reaches finally and the dialog closes.
                    try {
                        Toast.makeText(getContext(), "Network error!!!", Toast.LENGTH_LONG).show();
                        Log.d("S_RESP", t.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        progressDialog.dismiss();
                    }

                }
            });
        }
    }

    /**
     * The cap of both date pickers: the end of today, whatever date was picked before.
     */
    private long endOfToday() {
        Calendar maxCalendar = Calendar.getInstance();
        // Seconds and milliseconds keep their current values, so the cap lands at 23:59 plus the
        // current second count.
        maxCalendar.set(Calendar.HOUR_OF_DAY, 23);
        maxCalendar.set(Calendar.MINUTE, 59);
        return maxCalendar.getTimeInMillis();
    }

    /**
     * Maps a spinner label to the status code the server expects. "Successful" is 3, "Unverified"
     * 1, "Pending" 0 and "Cancelled" 2. These are the same numbers the response's type field is
     * compared with in getStatus.
     */
    int getStatusNum(String selectedStatus) {
        int numberOfStatus;
        switch (selectedStatus) {
            case "Successful":
                numberOfStatus = 3;
                break;
            case "Unverified":
                numberOfStatus = 1;
                break;
            case "Pending":
                numberOfStatus = 0;
                break;
            case "Cancelled":
                numberOfStatus = 2;
                break;
            default:
                // An unknown label yields 500, which getStatus sends to the server as is.
                numberOfStatus = 500;
        }
        return numberOfStatus;
    }

}
