/*
 * Shows one row per customer with adhar number, full name and two status lines, one for the
 * customer's own details and one for their schemes (bond records). Both statuses come from the
 * Customer fields and a per-row DatabaseManager lookup at bind time. Pending states are shown in
 * red and transferred ones in colorPrimary.
 */
package com.norrizo.adv;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrizo.adv.models.Customer;
import com.norrizo.adv.models.CustomerBondDetails;

import java.util.List;

public class SurveyListAdapter extends RecyclerView.Adapter<SurveyListAdapter.ViewHolder> {
    Context context;
    List<Customer> customerList;
    DatabaseManager databaseManager;

    public SurveyListAdapter(Context context, List<Customer> customerList, DatabaseManager databaseManager) {
        this.context = context;
        this.customerList = customerList;
        this.databaseManager = databaseManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.survey_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Customer customer = customerList.get(position);
        holder.adhar_txt.setText(customer.getAdhar_no());
        holder.customer_name_txt.setText(customer.getFull_name());
        // One database query runs for each bound row, keyed by the customer's adhar number, so a
        // row is queried again every time it is rebound while scrolling.
        List<CustomerBondDetails> customerBondDetailsList = databaseManager.getAllCustomerBondDetails(customer.getAdhar_no());
        // is_updated 0 overrides any sync flag and shows the first red message. Otherwise a null
        // is_synced counts as synced, so only an explicit 0 shows "Data not Synced"; for example,
        // is_updated 1 with is_synced null gives "Transferred Successfully".
        if (customer.getIs_updated() == 0) {
            holder.details_is_synced_txt.setText("బ్యాంక్ వివరాలు డిపాజిటర్ నుండి తీసుకోలేదు");
            holder.details_is_synced_txt.setTextColor(Color.RED);
        } else {
            if (customer.getIs_synced() != null) {

                if (customer.getIs_synced() == 0) {
                    holder.details_is_synced_txt.setText("Data not Synced");
                    holder.details_is_synced_txt.setTextColor(Color.RED);
                } else {
                    holder.details_is_synced_txt.setText("Transferred Successfully");
                    holder.details_is_synced_txt.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }
            } else {
                holder.details_is_synced_txt.setText("Transferred Successfully");
                holder.details_is_synced_txt.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }
        // Only the first returned bond record decides: if it is synced the row reads "Transferred
        // Successfully" even when later records have is_synced 0, and an empty result shows the
        // second red message.
        if (customerBondDetailsList.size() > 0) {
            if (customerBondDetailsList.get(0).getIs_synced() == 0) {
                holder.schemes_is_synced_txt.setText("Data not Synced");
                holder.schemes_is_synced_txt.setTextColor(Color.RED);
            } else {
                holder.schemes_is_synced_txt.setText("Transferred Successfully");
                holder.schemes_is_synced_txt.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        } else {
            holder.schemes_is_synced_txt.setText("స్కీంస్ డిపాజిటర్ నుండి తీసుకోలేదు");
            holder.schemes_is_synced_txt.setTextColor(Color.RED);
        }

    }

    @Override
    public int getItemCount() {
        // There is no null guard, so customerList must be non-null.
        return customerList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView adhar_txt, customer_name_txt, details_is_synced_txt, schemes_is_synced_txt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            adhar_txt = itemView.findViewById(R.id.adhar_card_txt);
            customer_name_txt = itemView.findViewById(R.id.customer_name_txt);
            details_is_synced_txt = itemView.findViewById(R.id.details_is_synced_txt);
            schemes_is_synced_txt = itemView.findViewById(R.id.schemes_is_synced_txt);
        }
    }
}
