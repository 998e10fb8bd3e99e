/*
 * Lists customer bond records with customer id, project name and paid amount. Tapping a row opens
 * ViewBondDetailsActivity with that record as the "bond_details" extra.
 */
package com.norrizo.adv;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrizo.adv.models.CustomerBondDetails;

import java.util.List;

public class SchemesAdapter extends RecyclerView.Adapter<SchemesAdapter.ViewHolder> {
    Context context;
    List<CustomerBondDetails> customerBondDetails;

    public SchemesAdapter(Context context, List<CustomerBondDetails> customerBondDetails) {
        this.context = context;
        this.customerBondDetails = customerBondDetails;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.schemes_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so that the click listener below can capture this row's record.
        final CustomerBondDetails bondDetails = customerBondDetails.get(position);
        holder.customer_id.setText(bondDetails.getCustomer_id());
        holder.project_name.setText(bondDetails.getProject_name());
        holder.paid_amount.setText(bondDetails.getPaid_amount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, ViewBondDetailsActivity.class);
                // This putExtra overload compiles only because CustomerBondDetails is Serializable
                // or Parcelable; the receiving screen must read it under the same key.
                i.putExtra("bond_details", bondDetails);
                // No NEW_TASK flag is added, so context must be an Activity for this start to
                // work.
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null guard, so the list given to the constructor must not be null.
        return customerBondDetails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView project_name, paid_amount, customer_id;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            project_name = itemView.findViewById(R.id.project_name);
            paid_amount = itemView.findViewById(R.id.paid_amount);
            customer_id = itemView.findViewById(R.id.customer_id);

        }
    }
}
